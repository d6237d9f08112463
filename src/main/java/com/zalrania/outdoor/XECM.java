/*
 * Exposes the native ballistics routines as instance methods: ballistics_calculator_create1 passes
 * a filled BALLISTICS_INPUT_DATA, and the two getters return native results for an int range.
 */
package com.zalrania.outdoor;

public class XECM {
    // Loads the 'xecm-booter' native library.
    static {
        // Runs once at class initialization, before any native method can be called.
        System.loadLibrary("xecm-booter");
    }
    public int ballistics_calculator_create1(BALLISTICS_INPUT_DATA bf) {
        return ballistics_calculator_create(bf);
    }
    public double GetMOA1(int range){
        return GetMOA(range);
    }
    public double GetWindageMOA1(int range){
        return GetWindageMOA(range);
    }
    static native int ballistics_calculator_create(BALLISTICS_INPUT_DATA bf);
    static native double GetMOA(int range);
    static native double GetWindageMOA(int range);
}
