package com.zalrania.outdoor;

/**
 * Ids of the data binding variables used in the layout xml files.
 */
public class BR {
  /**
   * Every module's BR uses the same ids. The library reserves id 0 for _all.
   */
  public static final int _all = 0;

  public static final int click = 1;

  public static final int rightText = 2;

  public static final int title = 3;

  public static final int viewModel = 4;
}
