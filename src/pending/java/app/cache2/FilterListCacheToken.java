package app.cache2;

import com.google.gson.reflect.TypeToken;

import com.braderia.gifshow.bean.FilterModel;

import java.util.List;

/**
 * This empty subclass fixes List<FilterModel> into its generic superclass, where reflection can
 * read it.
 */
public final class FilterListCacheToken extends TypeToken<List<FilterModel>>
{
}
