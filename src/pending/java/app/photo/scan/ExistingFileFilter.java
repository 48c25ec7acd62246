/*
 * Stateless singleton used as a stream map step that calls AutoPicker.filterExisting and passes on
 * the same pair, with missing files removed in place.
 */
package app.photo.scan;

import lib.core.util.Pair;

import rx.core.functions.Function;

import java.util.List;

public final class ExistingFileFilter implements Function<Pair<Integer, List<String>>, Pair<Integer, List<String>>> {

    public static final ExistingFileFilter INSTANCE = new ExistingFileFilter();

    private ExistingFileFilter() {
    }

    @Override
    public final Pair<Integer, List<String>> apply(Pair<Integer, List<String>> pair) {
        return AutoPicker.filterExisting(pair);
    }
}
