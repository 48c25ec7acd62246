package app.template.upload;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ShowedTemplateIdListToken extends TypeToken<ArrayList<Long>> {

  public ShowedTemplateIdListToken(ShowedTemplateCache cache) {}

}
