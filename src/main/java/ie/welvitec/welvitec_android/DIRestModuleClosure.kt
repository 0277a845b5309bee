/*
 * Registers the app's REST networking stack in a Koin module: JSON handling, Retrofit converter
 * and call-adapter factories, a request interceptor, an OkHttp client, Retrofit itself, and then
 * the Rx REST service interfaces built on top of them. Most beans come from separate definition
 * objects that receive this closure, and some also receive the module so they can look up other
 * beans. The inline service beans fetch their dependencies from the module's instance registry
 * when the bean is built, so the beans they cast to must be registered in the same context.
 */
package ie.welvitec.welvitec_android

import com.google.gson.Gson

import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx
import ie.welvitec.welvitec_android.service.rest.GeoCodingRestServiceRx
import ie.welvitec.welvitec_android.service.rest.GooglePlacesApi
import ie.welvitec.welvitec_android.service.rest.MapRestServiceRx
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx
import ie.welvitec.welvitec_android.service.rest.PaymentRestServiceRx
import ie.welvitec.welvitec_android.service.rest.RestaurantRestServiceRx
import ie.welvitec.welvitec_android.service.rest.SharingRestServiceRx

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Implements the one-argument function type so an instance can serve directly as the body of a
 * Koin module declaration; di supplies the factory methods for services.
 */
internal class DIRestModuleClosure(
    val di: DI
) : Function1<ModuleDefinition, Unit> {
    public override fun invoke(module: ModuleDefinition): Unit {
        module.bean<Gson>(definition = GsonDefinition(this))
        module.bean<Converter.Factory>(definition = ConverterFactoryDefinition(this, module))
        module.bean<CallAdapter.Factory>(definition = CallAdapterFactoryDefinition(this))
        module.bean<Interceptor>(definition = RequestInterceptorDefinition(this))
        module.bean<OkHttpClient>(definition = OkHttpClientDefinition(this, module))
        module.bean<Retrofit>(definition = RetrofitDefinition(this, module))
        // Looks up the Retrofit bean registered above by its type and casts it before handing it
        // to di.
        module.bean<SharingRestServiceRx> {
            di.createSharingRestService(module.koinContext.instanceRegistry.resolve(InstanceRequest(
                    "", Retrofit::class, emptyParameterDefinition())) as Retrofit)
        }
        module.bean<MapRestServiceRx> {
            di.createMapRestService(
                    module.koinContext.instanceRegistry.resolve(InstanceRequest("",
                            Retrofit::class, emptyParameterDefinition())) as Retrofit)
        }
        // Unlike the two services above, this one is given the converter and call-adapter
        // factories rather than the shared Retrofit bean.
        module.bean<GeoCodingRestServiceRx> {
            di.provideGeoCodingRestService(
                    module.koinContext.instanceRegistry.resolve(InstanceRequest("",
                            Converter.Factory::class, emptyParameterDefinition())) as
                                    Converter.Factory,
                    module.koinContext.instanceRegistry.resolve(InstanceRequest("",
                            CallAdapter.Factory::class, emptyParameterDefinition())) as
                                    CallAdapter.Factory)
        }
        module.bean<PaymentRestServiceRx>(definition = PaymentRestServiceDefinition(this, module))
        module.bean<OrderRestServiceRx>(definition = OrderRestServiceDefinition(this, module))
        module.bean<RestaurantRestServiceRx>(definition = RestaurantRestServiceDefinition(this, module))
        module.bean<AccountRestServiceRx>(definition = AccountRestServiceDefinition(this, module))
        // Registered under the plain String type, so a String requested from this context resolves
        // to this definition.
        module.bean<String>(definition = DeviceIdDefinition(this))
        module.bean<GooglePlacesApi>(definition = GooglePlacesApiDefinition(this, module))
    }
}
