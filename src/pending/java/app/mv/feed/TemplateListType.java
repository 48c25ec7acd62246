package app.mv.feed;

import app.model.MvTemplate;
import a.m.d.f0.a_2;

import java.util.List;

/**
 * 模版列表的 TypeToken
 */
public class TemplateListType extends a_2<List<MvTemplate>> {

    /**
     * The constructor argument is unused; only the type argument in the extends clause matters.
     */
    public TemplateListType(OperationTemplateLoader loader) {
    }
}
