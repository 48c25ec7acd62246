/*
 * Captures the generic type List<MvTemplate> through Gson's TypeToken so that fromJson returns a
 * typed list of templates.
 */
package app.mv.feed;

import app.model.MvTemplate;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TemplateListType2 extends TypeToken<List<MvTemplate>> {
    public TemplateListType2(MvTemplateRepository repository) {}
}
