/*
 * Integer ids that data binding uses to refer to bindable variable names, with _all fixed at zero.
 */
package mob.banking.android;

public class BR {
  public static final int _all = 0;

  public static final int information = 1;

  public static final int item = 2;

  public static final int loading = 3;

  public static final int promissoryModel = 4;

  public static final int text = 5;

  public static final int viewModel = 6;

  public static final int vm = 7;
}
