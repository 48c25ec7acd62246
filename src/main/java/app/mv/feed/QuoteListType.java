/*
 * Gson type token whose getType() reports ArrayList<Quote>, used to parse the saved recently used
 * quotes.
 */
package app.mv.feed;

import com.google.gson.reflect.TypeToken;

import com.braderia.gifshow.bean.Quote;

import java.util.ArrayList;

import io.reactivex.functions.Function;

public class QuoteListType extends TypeToken<ArrayList<Quote>> {

    public QuoteListType(Function owner) {
    }
}
