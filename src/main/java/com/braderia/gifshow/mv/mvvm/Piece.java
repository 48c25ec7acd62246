package com.braderia.gifshow.mv.mvvm;

/**
 * A part of a page that hears of the page's activity results.
 */
public interface Piece {
    void onActivityResult();
}
