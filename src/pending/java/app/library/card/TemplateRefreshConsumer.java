package app.library.card;

import app.launch.Timestamp;
import app.model.MvTemplate;
import app.network.response.StringResponse;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * When the cancel request responds, posts a Timestamp carrying the template's id. The response
 * body and holder go unused.
 */
public class TemplateRefreshConsumer implements Consumer<Object> {

    public final MvTemplate template;

    public TemplateRefreshConsumer(TemplateCardHolder holder, MvTemplate template) {
        this.template = template;
    }

    @Override
    public void accept(Object response) {
        StringResponse stringResponse = (StringResponse) response;
        EventBus.getDefault().post(new Timestamp(template.templateId));
    }
}
