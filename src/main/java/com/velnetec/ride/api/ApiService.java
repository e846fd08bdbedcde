/*
 * Declares the app's server endpoints as a Retrofit interface: every method is a POST to a
 * relative path under api/, and Retrofit builds the request from the annotations and hands back a
 * Flowable of the converted reply. Most methods send a form-encoded body built from a HashMap, one
 * entry per field; toAuthLogin sends a single token field, and setHeadImg and uploadImage send
 * multipart parts from a HashMap of RequestBody values. The nested Whole marker tags eleven
 * methods whose bean stands for the whole reply. Several beans are shared among endpoints, so
 * changing one bean's fields changes the parsing of every method that returns it.
 */
package com.velnetec.ride.api;

import com.velnetec.ride.bean.AMapKeyBean;
import com.velnetec.ride.bean.ActivityNow;
import com.velnetec.ride.bean.AdressStateBean;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.BaoDanBean;
import com.velnetec.ride.bean.BlacklistBean;
import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.bean.CarDataBean;
import com.velnetec.ride.bean.CouponBean;
import com.velnetec.ride.bean.DVCBean;
import com.velnetec.ride.bean.DriverLineBean;
import com.velnetec.ride.bean.DriverRedBean;
import com.velnetec.ride.bean.DriverRedBeanNo;
import com.velnetec.ride.bean.ExpressCarOrderRunning;
import com.velnetec.ride.bean.HistoryStationBean;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.IDCBean;
import com.velnetec.ride.bean.LoginActivityBean;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.MyMoneyBean;
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.NotifyMessage;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.OrderDetailDriverBean;
import com.velnetec.ride.bean.OrderDetailZXBean;
import com.velnetec.ride.bean.OrderListBean;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.OrderRuningBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.PingAnKouDaiBean;
import com.velnetec.ride.bean.PriceBean;
import com.velnetec.ride.bean.RHOrderMoneyBean;
import com.velnetec.ride.bean.RecentTrip;
import com.velnetec.ride.bean.RecommendAddressBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.RouteZXListBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.bean.SchemeBean;
import com.velnetec.ride.bean.StationsBean;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.bean.SystemModuleBean;
import com.velnetec.ride.bean.TixianBean;
import com.velnetec.ride.bean.TripPlanListBean;
import com.velnetec.ride.bean.UUOrderBean;
import com.velnetec.ride.bean.UUPriceBean;
import com.velnetec.ride.bean.UUStateBean;
import com.velnetec.ride.bean.UnreadNotifyMessageBean;
import com.velnetec.ride.bean.UploadIDCBean;
import com.velnetec.ride.bean.UserTicketBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.bean.WaitingDriverOrderListBean;
import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.bean.ZXOrderRunningBean;
import com.velnetec.ride.bean.ZXRoutesBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 服务器接口。回复统一为 {"code":0,"msg":"","data":...,"time":0}，code 不为 0 即失败（19、20 为登录失效）；
 * 返回类型是 data 的类型（见 presenter.net.ReplyConverterFactory）。标了 {@link Whole} 的接口返回整段回复，
 * 由调用方自己判断 code。请求都经 SignInterceptor 加签名头。
 */
public interface ApiService {

    /**
     * 整段回复（code、data、datas 在同一个 bean 里）
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @interface Whole {
    }

    /**
     * Retrofit resolves this relative path against its base URL, which must end in a slash, so a
     * base path of /v1/ sends the request to /v1/api/baseUrl. Nothing is sent until the Flowable
     * is subscribed. Each map entry becomes one form field, and a null key or value makes Retrofit
     * throw IllegalArgumentException as the request is built.
     */
    @FormUrlEncoded
    @POST("api/baseUrl")
    Flowable<String> baseUrl(@FieldMap HashMap<String, String> map);

    /**
     * LoginActivityBean is also the reply type of binWXMob, toAuthLogin, toLogin and toWXLogin, so
     * a change to its fields alters the parsing of all five calls.
     */
    @FormUrlEncoded
    @POST("api/binMob")
    Flowable<LoginActivityBean> binMob(@FieldMap HashMap<String, String> map);

    /**
     * A String data part leaves any structure inside it to the caller; the same holds for every
     * Flowable<String> method here.
     */
    @FormUrlEncoded
    @POST("api/binWX")
    Flowable<String> binWX(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/binWXMob")
    Flowable<LoginActivityBean> binWXMob(@FieldMap HashMap<String, String> map);

    /**
     * cancelZXOrder, startZXOrder and finishZXOrder all yield a String data part;
     * getRHZXOrderCancel is a separate path with the same reply type.
     */
    @FormUrlEncoded
    @POST("api/cancelZXOrder")
    Flowable<String> cancelZXOrder(@FieldMap HashMap<String, String> map);

    /**
     * The parameter type is HashMap, not Map, so a caller holding another Map type must copy it
     * into a HashMap first.
     */
    @FormUrlEncoded
    @POST("api/captcha")
    Flowable<CaptchaBean> captcha(@FieldMap HashMap<String, String> map);

    /**
     * Of the four notify-message calls, only getNotifyMessage and unreadNotifyMessage return
     * beans; this one and readNotifyMessage yield a String.
     */
    @FormUrlEncoded
    @POST("api/clearNotifyMessage")
    Flowable<String> clearNotifyMessage(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/debugMoneyFinish")
    Flowable<String> debugMoneyFinish(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/destroy")
    Flowable<String> destroy(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/driverInviteEnter")
    Flowable<String> driverInviteEnter(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/driverInviteReject")
    Flowable<String> driverInviteReject(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/finishZXOrder")
    Flowable<String> finishZXOrder(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getActivityNow")
    Flowable<ActivityNow> getActivityNow(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getAdressState")
    Flowable<AdressStateBean> getAdressState(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getAliFaceAuthUrl")
    Flowable<SchemeBean> getAliFaceAuthUrl(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getAmapKey")
    Flowable<AMapKeyBean> getAmapKey(@FieldMap HashMap<String, String> map);

    /**
     * getBanner and getBanners differ in path and element type, BannerBean here and BannerBeans
     * there, so a field added to one class is not seen by the other call.
     */
    @FormUrlEncoded
    @POST("api/getBanner")
    Flowable<List<BannerBean>> getBanner(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getBanners")
    Flowable<List<BannerBeans>> getBanners(@FieldMap HashMap<String, String> map);

    /**
     * Returns a BaoDanBean, while submitBaoDan at api/submitBaoDan returns only a String data
     * part.
     */
    @FormUrlEncoded
    @POST("api/getBaoDanData")
    Flowable<BaoDanBean> getBaoDanData(@FieldMap HashMap<String, String> map);

    @Whole
    @FormUrlEncoded
    @POST("api/getBlacklist")
    Flowable<BlacklistBean> getBlacklist(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getCarData")
    Flowable<List<CarDataBean>> getCarData(@FieldMap HashMap<String, String> map);

    @Whole
    @FormUrlEncoded
    @POST("api/getCouponList")
    Flowable<CouponBean> getCouponList(@FieldMap HashMap<String, String> map);

    /**
     * The request path comes from the annotation, not the method name, so renaming this method
     * leaves the call unchanged; only editing the string changes the endpoint.
     */
    @FormUrlEncoded
    @POST("api/getDirverDVC")
    Flowable<DVCBean> getDirverDVC(@FieldMap HashMap<String, String> map);

    /**
     * Whole reply as DriverLineBean, while getSaveDriverLine yields only a String data part.
     */
    @Whole
    @FormUrlEncoded
    @POST("api/getDriverLine")
    Flowable<DriverLineBean> getDriverLine(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getDriverOrderList")
    Flowable<List<WaitingDriverOrderListBean>> getDriverOrderList(@FieldMap HashMap<String, String> map);

    @Whole
    @FormUrlEncoded
    @POST("api/getDriverRedList")
    Flowable<DriverRedBeanNo> getDriverRedList(@FieldMap HashMap<String, String> map);

    /**
     * OrderListBean is the whole-reply type of getDriverRouteList, orderList and orderSFList
     * alike, so its fields must cover the replies of all three.
     */
    @Whole
    @FormUrlEncoded
    @POST("api/getDriverRouteList")
    Flowable<OrderListBean> getDriverRouteList(@FieldMap HashMap<String, String> map);

    /**
     * Shares HomeDataBean with getHomeData, so both calls are parsed into the same fields.
     */
    @FormUrlEncoded
    @POST("api/getDrvierHomeData")
    Flowable<HomeDataBean> getDrvierHomeData(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getDrvierRed")
    Flowable<List<DriverRedBean>> getDrvierRed(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getExpressCarRunning")
    Flowable<List<ExpressCarOrderRunning>> getExpressCarRunning(@FieldMap HashMap<String, String> map);

    /**
     * SuccessBean is also returned by getNoOrder, getSFCreate, getSFDriverCreate and
     * getSFDriverInviteCreate, five calls in all.
     */
    @FormUrlEncoded
    @POST("api/getHaveOrder")
    Flowable<SuccessBean> getHaveOrder(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getHistoryStation")
    Flowable<List<HistoryStationBean>> getHistoryStation(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getHomeData")
    Flowable<HomeDataBean> getHomeData(@FieldMap HashMap<String, String> map);

    /**
     * Shares the RecentTrip element type with getRecentTrip.
     */
    @FormUrlEncoded
    @POST("api/getHotsTrip")
    Flowable<List<RecentTrip>> getHotsTrip(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getIDC")
    Flowable<IDCBean> getIDC(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getJs")
    Flowable<String> getJs(@FieldMap HashMap<String, String> map);

    /**
     * The data part is a list of plain strings, with no bean to map field names onto.
     */
    @FormUrlEncoded
    @POST("api/getLineConfig")
    Flowable<List<String>> getLineConfig(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getMeData")
    Flowable<MyDataBean> getMeData(@FieldMap HashMap<String, String> map);

    /**
     * One of the two money-list calls typed as the whole reply; getTixianList is the other.
     */
    @Whole
    @FormUrlEncoded
    @POST("api/getMeMoneyList")
    Flowable<MyMoneyBean> getMeMoneyList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getNearDriverBy")
    Flowable<List<NearDriverBean>> getNearDriverBy(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getNoOrder")
    Flowable<SuccessBean> getNoOrder(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getNotifyMessage")
    Flowable<List<NotifyMessage>> getNotifyMessage(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getOrderCouponList")
    Flowable<List<ReservationSouponBean>> getOrderCouponList(@FieldMap HashMap<String, String> map);

    /**
     * getOrderDetail, getOrderDriverDetail and getZXOrderDetail each have their own bean class, so
     * a detail field must be added to each one that needs it.
     */
    @FormUrlEncoded
    @POST("api/getOrderDetail")
    Flowable<OrderDetailBean> getOrderDetail(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getOrderDriverDetail")
    Flowable<OrderDetailDriverBean> getOrderDriverDetail(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getOrderRuning")
    Flowable<List<OrderRuningBean>> getOrderRuning(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getPingAn")
    Flowable<PingAnBean> getPingAn(@FieldMap HashMap<String, String> map);

    /**
     * getPingAnMoney and getPingAnMoneystate both return PingAnKouDaiBean, so that class must fit
     * both replies.
     */
    @FormUrlEncoded
    @POST("api/getPingAnMoney")
    Flowable<PingAnKouDaiBean> getPingAnMoney(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getPingAnMoneystate")
    Flowable<PingAnKouDaiBean> getPingAnMoneystate(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getPrice")
    Flowable<PriceBean> getPrice(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getRecentTrip")
    Flowable<List<RecentTrip>> getRecentTrip(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getRecommendAddress")
    Flowable<List<RecommendAddressBean>> getRecommendAddress(@FieldMap HashMap<String, String> map);

    /**
     * RHOrderMoneyBean here and SFOrderMoneyBean for getSFOrderMoney are separate classes; no
     * money bean is shared.
     */
    @FormUrlEncoded
    @POST("api/getRHOrderMoney")
    Flowable<RHOrderMoneyBean> getRHOrderMoney(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getRHZXOrderCancel")
    Flowable<String> getRHZXOrderCancel(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSaveDriverLine")
    Flowable<String> getSaveDriverLine(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFAccept")
    Flowable<String> getSFAccept(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFaddMoney")
    Flowable<String> getSFaddMoney(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFCreate")
    Flowable<SuccessBean> getSFCreate(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFDriverCandcel")
    Flowable<String> getSFDriverCandcel(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFDriverCreate")
    Flowable<SuccessBean> getSFDriverCreate(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFDriverEditTime")
    Flowable<String> getSFDriverEditTime(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFDriverInviteCreate")
    Flowable<SuccessBean> getSFDriverInviteCreate(@FieldMap HashMap<String, String> map);

    /**
     * getSFDriverNearby and getSFNearby return lists of different element classes,
     * SFNearbyDriverBean and SFNearbyBean.
     */
    @FormUrlEncoded
    @POST("api/getSFDriverNearby")
    Flowable<List<SFNearbyDriverBean>> getSFDriverNearby(@FieldMap HashMap<String, String> map);

    /**
     * OrderPlayBean is the reply type here and of orderPay, orderPayUU, order_plan, order_stroke,
     * passengerInvite and passengerInviteRoute, seven calls in all.
     */
    @FormUrlEncoded
    @POST("api/getSFEnter")
    Flowable<OrderPlayBean> getSFEnter(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFNearby")
    Flowable<List<SFNearbyBean>> getSFNearby(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFOrderCancel")
    Flowable<String> getSFOrderCancel(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFOrderDriverCancel")
    Flowable<String> getSFOrderDriverCancel(@FieldMap HashMap<String, String> map);

    /**
     * This list uses SFOrderDriverRuningBean, while getSFOrderRunningList uses SFOrderRuningBean,
     * so the two running lists parse into different classes.
     */
    @FormUrlEncoded
    @POST("api/getSFOrderDrivierRunningList")
    Flowable<List<SFOrderDriverRuningBean>> getSFOrderDrivierRunningList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFOrderMoney")
    Flowable<SFOrderMoneyBean> getSFOrderMoney(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFOrderRunningList")
    Flowable<List<SFOrderRuningBean>> getSFOrderRunningList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSFRouteCancel")
    Flowable<String> getSFRouteCancel(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getStationDetails")
    Flowable<StationsDetailBean> getStationDetails(@FieldMap HashMap<String, String> map);

    /**
     * The element type is TripPlanListBean, not one of the station classes used by getStations and
     * getStationDetails.
     */
    @FormUrlEncoded
    @POST("api/getStationRoutes")
    Flowable<List<TripPlanListBean>> getStationRoutes(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getStations")
    Flowable<List<StationsBean>> getStations(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSystemConfig")
    Flowable<SystemConfigBean> getSystemConfig(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getSystemModule")
    Flowable<List<SystemModuleBean>> getSystemModule(@FieldMap HashMap<String, String> map);

    /**
     * Whole reply as TixianBean, while submitMoney at api/submitMoney yields only a String data
     * part.
     */
    @Whole
    @FormUrlEncoded
    @POST("api/getTixianList")
    Flowable<TixianBean> getTixianList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getUserTicket")
    Flowable<List<UserTicketBean>> getUserTicket(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getUUOrderCancel")
    Flowable<String> getUUOrderCancel(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getUUOrderList")
    Flowable<List<UUOrderBean>> getUUOrderList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getUUPrice")
    Flowable<UUPriceBean> getUUPrice(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getUUState")
    Flowable<UUStateBean> getUUState(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getVmob")
    Flowable<VmobBean> getVmob(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getZXOrderDetail")
    Flowable<OrderDetailZXBean> getZXOrderDetail(@FieldMap HashMap<String, String> map);

    @Whole
    @FormUrlEncoded
    @POST("api/getZXOrderList")
    Flowable<RouteZXListBean> getZXOrderList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/getZXOrderRunningList")
    Flowable<List<ZXOrderRunningBean>> getZXOrderRunningList(@FieldMap HashMap<String, String> map);

    @Whole
    @FormUrlEncoded
    @POST("api/getZXRoutes")
    Flowable<ZXRoutesBean> getZXRoutes(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/modifyMoneyPlay")
    Flowable<String> modifyMoneyPlay(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/openRed")
    Flowable<String> openRed(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/orderCancel")
    Flowable<String> orderCancel(@FieldMap HashMap<String, String> map);

    @Whole
    @FormUrlEncoded
    @POST("api/orderList")
    Flowable<OrderListBean> orderList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/orderPay")
    Flowable<OrderPlayBean> orderPay(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/orderPayUU")
    Flowable<OrderPlayBean> orderPayUU(@FieldMap HashMap<String, String> map);

    @Whole
    @FormUrlEncoded
    @POST("api/orderSFList")
    Flowable<OrderListBean> orderSFList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/order_plan")
    Flowable<OrderPlayBean> order_plan(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/order_stroke")
    Flowable<OrderPlayBean> order_stroke(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/passengerInvite")
    Flowable<OrderPlayBean> passengerInvite(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/passengerInviteRoute")
    Flowable<OrderPlayBean> passengerInviteRoute(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/readNotifyMessage")
    Flowable<String> readNotifyMessage(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/resetMob")
    Flowable<String> resetMob(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/setBlackRemove")
    Flowable<String> setBlackRemove(@FieldMap HashMap<String, String> map);

    /**
     * setDownCar, setUpCar, setDriverDownCar and setDriverUpCar are four separate paths, each
     * yielding a String data part.
     */
    @FormUrlEncoded
    @POST("api/setDownCar")
    Flowable<String> setDownCar(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/setDriverDownCar")
    Flowable<String> setDriverDownCar(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/setDriverUpCar")
    Flowable<String> setDriverUpCar(@FieldMap HashMap<String, String> map);

    @Multipart
    @POST("api/setHeadImg")
    Flowable<String> setHeadImg(@PartMap HashMap<String, RequestBody> map);

    @FormUrlEncoded
    @POST("api/setOrderFinish")
    Flowable<String> setOrderFinish(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/setRename")
    Flowable<String> setRename(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/settingSOS")
    Flowable<String> settingSOS(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/setUpCar")
    Flowable<String> setUpCar(@FieldMap HashMap<String, String> map);

    /**
     * ZSBean is the reply type of both sharedGins and subUUOrder.
     */
    @FormUrlEncoded
    @POST("api/sharedGins")
    Flowable<ZSBean> sharedGins(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/sharedSubmit")
    Flowable<String> sharedSubmit(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/signout")
    Flowable<String> signout(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/SOS")
    Flowable<String> SOS(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/startZXOrder")
    Flowable<String> startZXOrder(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/submitBaoDan")
    Flowable<String> submitBaoDan(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/submitDVC")
    Flowable<String> submitDVC(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/submitMoney")
    Flowable<String> submitMoney(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/subUUOrder")
    Flowable<ZSBean> subUUOrder(@FieldMap HashMap<String, String> map);

    /**
     * This is the only method with a single named field: the token goes out as the form field
     * token, and Retrofit drops a null value, so a null token sends an empty form body.
     */
    @FormUrlEncoded
    @POST("api/toAuthLogin")
    Flowable<LoginActivityBean> toAuthLogin(@Field("token") String token);

    /**
     * Form fields go out in the HashMap's iteration order, which is unspecified, so nothing here
     * may rely on field order.
     */
    @FormUrlEncoded
    @POST("api/toLogin")
    Flowable<LoginActivityBean> toLogin(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/toWXLogin")
    Flowable<LoginActivityBean> toWXLogin(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/unbinWXMob")
    Flowable<String> unbinWXMob(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/unfreeze")
    Flowable<String> unfreeze(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("api/unreadNotifyMessage")
    Flowable<List<UnreadNotifyMessageBean>> unreadNotifyMessage(@FieldMap HashMap<String, String> map);

    /**
     * The same multipart rules apply as for setHeadImg, but the reply's data is parsed into an
     * UploadIDCBean instead of a String.
     */
    @Multipart
    @POST("api/uploadImage")
    Flowable<UploadIDCBean> uploadImage(@PartMap HashMap<String, RequestBody> map);
}
