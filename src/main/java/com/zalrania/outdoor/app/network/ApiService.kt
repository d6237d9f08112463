/*
 * Declares every HTTP call the app makes as a Retrofit suspend function, each returning its
 * payload wrapped in ApiResponse, with paged lists further wrapped in ApiPagerResponse. Retrofit
 * builds the implementation from these annotations when NetworkApiKt asks NetworkApi for it, so
 * each call passes through that client's header, token-expiry and logging interceptors. Reads use
 * GET with query parameters, while writes post form-encoded fields.
 */
package com.zalrania.outdoor.app.network

import com.zalrania.outdoor.data.model.bean.ApiPagerResponse
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.BannerResponse
import com.zalrania.outdoor.data.model.bean.DeviceClassListResponse
import com.zalrania.outdoor.data.model.bean.DeviceListResponse
import com.zalrania.outdoor.data.model.bean.GuideListResponse
import com.zalrania.outdoor.data.model.bean.InquiryListBean
import com.zalrania.outdoor.data.model.bean.MateFirmwareBean
import com.zalrania.outdoor.data.model.bean.MyDeviceDetailResponseBean
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean
import com.zalrania.outdoor.data.model.bean.NewsListResponse
import com.zalrania.outdoor.data.model.bean.OssAutographResponse
import com.zalrania.outdoor.data.model.bean.ParamsTypeBean
import com.zalrania.outdoor.data.model.bean.RegisterResponse
import com.zalrania.outdoor.data.model.bean.SettingVersionBean
import com.zalrania.outdoor.data.model.bean.UserInfo

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("/wu-app/api/v1/equipmentClassifys/equipmentClassifys/list")
    suspend fun getDeviceClassList(): ApiResponse<List<DeviceClassListResponse>>
    /**
     * pageNo and pageSize are passed straight through as query parameters. classifysId is
     * non-null, so a class id is sent on every call.
     */
    @GET("/wu-app/api/v1/equipment/equipment/list")
    suspend fun getDeviceList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("classifysId") classifysId: String,
    ): ApiResponse<ApiPagerResponse<ArrayList<DeviceListResponse>>>

    /**
     * The whole DTO travels as one string query value, which Retrofit URL-encodes, so the request
     * URL grows with the size of that string.
     */
    @GET("/wu-app/api/v1/equipment/equipmentUser/notLoginList")
    suspend fun queryDeviceUpdate(
        @Query("equipmentUserDTO") equipmentUserDTO: String,
    ): ApiResponse<List<MyDeviceResponseBean>>
    @GET("/wu-app/api/v1/equipment/equipmentUser/list")
    suspend fun getMyDeviceList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<ApiPagerResponse<ArrayList<MyDeviceResponseBean>>>
    @GET("/wu-app/api/v1/equipment/equipmentUser/queryById")
    suspend fun getMyDeviceDetail(
        @Query("id") id: String
    ): ApiResponse<MyDeviceDetailResponseBean>
    /**
     * Posts a single id, while the batch form below posts all ids together in one field.
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/equipment/equipmentUser/delete")
    suspend fun deleteMyDeviceDetail(
        @Field("id") id: String
    ): ApiResponse<Any>
    /**
     * The Kotlin parameter is named id but its form key is ids, and the format of that string is
     * set by the caller.
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/equipment/equipmentUser/deleteBatch")
    suspend fun deleteMyDeviceList(
        @Field("ids") id: String
    ): ApiResponse<Any>

    @GET("/wu-app/api/v1/banner/bannerList")
    suspend fun getBannerList(
    ): ApiResponse<ArrayList<BannerResponse>>

    /**
     * event is sent next to email here and again in forgetPsw.
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/email/sendCaptcha")
    suspend fun getCode(
        @Field("email") email: String,
        @Field("event") event: String
    ): ApiResponse<Any>
    /**
     * Every field is nullable, and Retrofit leaves a null field out of the form body, so a caller
     * can omit any of them.
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/feedback/addFeedback")
    suspend fun feedBackData(
        @Field("name") name: String?,
        @Field("region") region: String?,
        @Field("email") email: String?,
        @Field("content") content: String?,
        @Field("image") image: String?
    ): ApiResponse<Any>
    /**
     * As in feedBackData, null arguments are dropped from the form, so only the fields passed
     * non-null reach the server.
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/user/saveUserInfo")
    suspend fun saveUserInfo(
        @Field("avatar") avatar: String?,
        @Field("nickname") nickname: String?,
        @Field("introduction") introduction: String?,
    ): ApiResponse<Any>
    /**
     * type is a non-null Int, so it is always posted, unlike the three nullable password fields.
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/user/changePwd")
    suspend fun changePsw(
        @Field("oldPwd") oldPwd: String?,
        @Field("newPwd") newPwd: String?,
        @Field("confirmNewPwd") confirmNewPwd: String?,
        @Field("type") type: Int
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/wu-app/api/v1/user/forgetPwd")
    suspend fun forgetPsw(
        @Field("captcha") captcha: String,
        @Field("email") email: String,
        @Field("event") event: String,
        @Field("password") password: String,
    ): ApiResponse<RegisterResponse>

    /**
     * Form keys, not Kotlin parameter names, decide what is sent: the first argument goes out as
     * password and the second as username.
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/user/login")
    suspend fun login(
        @Field("password") captcha: String,
        @Field("username") password: String,
        @Field("usernameType") usernameType: String
    ): ApiResponse<RegisterResponse>

    @FormUrlEncoded
    @POST("/wu-app/api/v1/user/register")
    suspend fun register(
        @Field("captcha") captcha: String,
        @Field("password") password: String,
        @Field("username") username: String,
        @Field("usernameType") usernameType: String
    ): ApiResponse<RegisterResponse>

    @FormUrlEncoded
    @POST("/wu-app/api/v1/user/setAcceptLanguage")
    suspend fun setAcceptLanguage(@Field("languageId") languageId: String): ApiResponse<Any>

    @GET("https://files.example/firmware.json")
    suspend fun getOtherFirmware(): ApiResponse<ArrayList<MateFirmwareBean>>

    @GET("/wu-app/api/v1/app/version/queryLastVersion")
    suspend fun getVersion(@Query("type") type: Int): ApiResponse<SettingVersionBean>

    /**
     * Takes no argument, so the user comes from request state such as the token header that
     * MyHeadInterceptor adds.
     */
    @GET("/wu-app/api/v1/user/userInfo")
    suspend fun getProfileDetail(): ApiResponse<UserInfo>

    @GET("/wu-app/api/v1/species/species/list")
    suspend fun getSpecies(): ApiResponse<ArrayList<ParamsTypeBean>>
    /**
     * time is a plain string whose format is left to the caller. The add call below posts its
     * message list under huntingMessageList, while edit uses huntingMessageUpdateList.
     */
    @GET("/wu-app/api/v1/hunting/huntingDiary/list")
    suspend fun getInquiryList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("time") time: String,
    ): ApiResponse<ApiPagerResponse<ArrayList<InquiryListBean>>>

    /**
     * 惊喜时刻的新增
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/hunting/huntingDiary/add")
    suspend fun inquiryAdd(
        @Field("address") address: String,
        @Field("content") content: String,
        @Field("startTime") startTime: String,
        @Field("endTime") endTime: String,
        @Field("nowDate") nowDate: String,
        @Field("pictureUrl") pictureUrl: String,
        @Field("videoUrl") videoUrl: String,
        @Field("huntingMessageList") huntingMessageUpdateList: String,
    ): ApiResponse<Any>

    /**
     * 惊喜时刻的编辑
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/hunting/huntingDiary/edit")
    suspend fun inquiryEditor(
        @Field("id") id: String,
        @Field("address") address: String,
        @Field("content") content: String,
        @Field("startTime") startTime: String,
        @Field("endTime") endTime: String,
        @Field("nowDate") nowDate: String,
        @Field("pictureUrl") pictureUrl: String,
        @Field("videoUrl") videoUrl: String,
        @Field("huntingMessageUpdateList") huntingMessageUpdateList: String,
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/wu-app/api/v1/hunting/huntingDiary/delete")
    suspend fun inquiryDelete(@Field("id") id: String): ApiResponse<Any>
    /**
     * Returns a single InquiryListBean, the same type the paged list holds.
     */
    @GET("/wu-app/api/v1/hunting/huntingDiary/queryById")
    suspend fun getInquiryDetail(@Query("id") id: String): ApiResponse<InquiryListBean>
    /**
     * This path has no /api/v1 segment, unlike the rest of the wu-app calls.
     */
    @GET("/wu-app/oss/queryOssAutograph")
    suspend fun queryOssAutograph(): ApiResponse<OssAutographResponse>
    /**
     * Paged like getMyDeviceList, with pageNo and pageSize only and no filter.
     */
    @GET("/wu-app/api/v1/model/modelGuide/list")
    suspend fun getGuideList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<ApiPagerResponse<ArrayList<GuideListResponse>>>
    @GET("/wu-app/api/v1/news/news/list")
    suspend fun getNewsList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<ApiPagerResponse<ArrayList<NewsListResponse>>>
    /**
     * Posts the whole DTO as a single form field, the POST counterpart of the query value in
     * queryDeviceUpdate.
     */
    @FormUrlEncoded
    @POST("/wu-app/api/v1/equipment/equipmentUser/add")
    suspend fun addMyDevice(@Field("equipmentUserDTO") equipmentUserDTO: String): ApiResponse<Any>
    /**
     * This overload differs from the login above by its two parameters and returns UserInfo. Its
     * path has no leading slash, so Retrofit resolves it under the base URL's path, while the
     * slash-led paths replace that path.
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") pwd: String
    ): ApiResponse<UserInfo>
}
