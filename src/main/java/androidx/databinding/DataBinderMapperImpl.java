/*
 * Registers the app module's generated binding mapper with the merged lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cl.norveno.megago.DataBinderMapperImpl());
  }
}
