// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler generates
// for an app: the merged mapper that starts from the app module's mapper (which collects the core and
// utils modules' mappers). The modules are added by name, so a module mapper that is not (yet) in the
// program is skipped instead of breaking the build.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.fenbenix.chevron");
        addMapper("com.fenbenix.core");
        addMapper("com.fenbenix.utils.binding");
    }
}
