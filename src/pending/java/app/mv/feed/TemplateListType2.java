package app.mv.feed;

import app.model.MvTemplate;
import a.m.d.f0.a_2;

import java.util.List;

/**
 * Only its type argument, List<MvTemplate>, sets this class apart from its parent.
 */
public class TemplateListType2 extends a_2<List<MvTemplate>> {
    public TemplateListType2(MvTemplateRepository repository) {}
}
