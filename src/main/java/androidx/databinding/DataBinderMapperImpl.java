/*
 * Registers the mob.banking.android mapper, so lookups through this merged mapper can reach its
 * bindings.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new mob.banking.android.DataBinderMapperImpl());
  }
}
