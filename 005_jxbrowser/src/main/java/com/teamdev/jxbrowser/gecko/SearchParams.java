package com.teamdev.jxbrowser.gecko;

/**
 * Provides a description of search params.
 *
 */
public class SearchParams {

    /**
     * All fields are final, so an instance cannot change after construction.
     */
    private final boolean backward;
    private final boolean caseSensitive;
    private final boolean wrapFind;
    private final boolean entireWords;
    private final boolean searchInSubFrames;

    /**
     * Creates search params.
     *
     * @param backward if 'true' the search is performed in reverse order (from the bottom to the top).
     *
     * @param caseSensitive if 'true' search is performed with case sensitive.
     *
     * @param wrapFind if 'true' the search continues from the beginning of the page
     * after it has reached the end of the page.
     *
     * @param entireWords if 'true' search content in whole words.
     *
     * @param searchInSubFrames if 'true' search in sub frames.

     */
    public SearchParams(boolean backward, boolean caseSensitive,
                        boolean wrapFind, boolean entireWords, boolean searchInSubFrames) {

        this.backward = backward;
        this.caseSensitive = caseSensitive;
        this.wrapFind = wrapFind;
        this.entireWords = entireWords;
        this.searchInSubFrames = searchInSubFrames;
    }

    /**
     * Searches forward, case-insensitive, without wrapping, matching partial words, and includes
     * sub-frames.
     */
    public SearchParams() {
        this(false, false, false, false, true);
    }

    public boolean isBackward() {
        return backward;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public boolean isWrapFind() {
        return wrapFind;
    }

    public boolean isEntireWords() {
        return entireWords;
    }

    public boolean isSearchInSubFrames() {
        return searchInSubFrames;
    }
}
