package androidx.databinding;

/**
 * The root mapper that the data binding compiler generates for an app: DataBindingUtil creates it
 * and it hands every layout lookup on to the app module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cymeno.fitway.customer.DataBinderMapperImpl());
    }
}
