// Stand-in for LoadSir (not served by the registry): the state that shows the wrapped content itself,
// only the members this app calls.
package com.kingja.loadsir.callback;

/** Marks the content state: showing it shows the registered view instead of a state page. */
public class SuccessCallback extends Callback {

    /** Has no layout of its own; the registered view is the content. */
    @Override
    protected int onCreateView() {
        return 0;
    }
}
