/*
 * Gson type token whose getType() reports List<MvTemplate>, used when reading cached template list
 * JSON.
 */
package app.mv.feed;

import app.model.MvTemplate;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 模版列表缓存相关: TypeToken
 */
public class CachedTemplateListType extends TypeToken<List<MvTemplate>> {

    public CachedTemplateListType(TemplateListPresenter presenter) {
    }
}
