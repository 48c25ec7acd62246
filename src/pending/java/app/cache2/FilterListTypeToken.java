package app.cache2;

import a.m.d.f0.a_2;

import com.braderia.gifshow.bean.FilterModel;

import java.util.List;

/**
 * This empty subclass fixes List<FilterModel> into its generic superclass, where reflection can
 * read it.
 */
public final class FilterListTypeToken extends a_2<List<FilterModel>>
{
}
