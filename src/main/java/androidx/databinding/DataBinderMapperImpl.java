package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil looks up by this name: the app module's mapper,
 * whose dependencies bring in those of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gardavia.plz.agent.DataBinderMapperImpl());
  }
}
