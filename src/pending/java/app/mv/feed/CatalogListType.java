package app.mv.feed;

import a.m.d.f0.a_2;

import com.braderia.gifshow.bean.Catalog;

import java.util.List;

public class CatalogListType extends a_2<List<Catalog>> {

    /**
     * The constructor argument is unused; only the type argument in the extends clause matters.
     */
    public CatalogListType(CatalogTabsWithCacheLoader loader) {
    }
}
