package app.mv.feed;

import app.model.MvTemplate;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 模版列表的 TypeToken
 */
public class TemplateListType extends TypeToken<List<MvTemplate>> {

    /**
     * The constructor argument is unused; only the type argument in the extends clause matters.
     */
    public TemplateListType(MvTemplateRepository loader) {
    }
}
