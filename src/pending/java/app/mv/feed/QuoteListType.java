package app.mv.feed;

import a.m.d.f0.a_2;

import com.braderia.gifshow.bean.Quote;

import java.util.ArrayList;

import y.a.t.d;

/**
 * The constructor argument is unused; only the type argument in the extends clause matters.
 */
public class QuoteListType extends a_2<ArrayList<Quote>> {

    public QuoteListType(d owner) {
    }
}
