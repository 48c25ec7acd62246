package app.library.card;

import app.launch.Timestamp;
import app.model.MvTemplate;
import app.network.response.StringResponse;

/**
 * When the cancel request responds, posts a Timestamp carrying the template's id. The response
 * body and holder go unused.
 */
public class TemplateRefreshConsumer implements y.a.t.c {

    public final MvTemplate template;

    public TemplateRefreshConsumer(TemplateCardHolder holder, MvTemplate template) {
        this.template = template;
    }

    @Override
    public void a(Object response) {
        StringResponse stringResponse = (StringResponse) response;
        s.b.a.c.b().b(new Timestamp(template.templateId));
    }
}
