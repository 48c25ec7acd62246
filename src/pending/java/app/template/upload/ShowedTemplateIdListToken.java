package app.template.upload;

import a.m.d.f0.a_2;

import java.util.ArrayList;

public class ShowedTemplateIdListToken extends a_2<ArrayList<Long>> {

  public ShowedTemplateIdListToken(ShowedTemplateCache cache) {}

}
