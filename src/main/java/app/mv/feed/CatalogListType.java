/*
 * Gson type token whose getType() reports List<Catalog>, used for reading the cached catalog JSON.
 */
package app.mv.feed;

import com.google.gson.reflect.TypeToken;

import com.braderia.gifshow.bean.Catalog;

import java.util.List;

public class CatalogListType extends TypeToken<List<Catalog>> {

    public CatalogListType(CatalogTabsWithCacheLoader loader) {
    }
}
