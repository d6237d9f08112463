/*
 * Builds the option lists for parameter-setting pickers (device language, reticle colour and type,
 * app language, region, species) as ParamsTypeBean items, with the current one marked as selected.
 * Each loader posts the current value to currentValue and the finished list to paramsTypeObserver.
 * All loaders except getRegion clear and refill the one shared paramsTypeList, so after two calls
 * in a row it holds only the later list. Device-side settings arrive as an encoded order string,
 * region comes from a bundled JSON asset, and species come from the server.
 */
package com.zalrania.outdoor.data.model

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.android.jetpackmvvm.base.appContext
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.request
import com.android.jetpackmvvm.ext.requestNoCheck
import com.android.jetpackmvvm.network.AppException
import com.android.jetpackmvvm.state.ResultState
import com.google.gson.reflect.TypeToken
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.network.apiService
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DataUtil
import com.zalrania.outdoor.app.util.LanguageUtil
import com.zalrania.outdoor.app.util.ResourceHelper
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.data.model.bean.ParamsTypeBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.InputStream

class ParamsSettingTypeViewModel : BaseViewModel() {

    var paramsTypeObserver = MutableLiveData<List<ParamsTypeBean>>()
    /**
     * Every loader except getRegion clears this list before filling it, then posts this same
     * instance, so observers hold a reference that the next loader call will refill.
     */
    var paramsTypeList = mutableListOf<ParamsTypeBean>()
    /**
     * Display value of the current setting: a name for language and colour, but the raw id for
     * reticle type.
     */
    var currentValue = MutableLiveData<String>()
    var currentSelectValue = MutableLiveData<String>()
    var currentSelectRegionValue = MutableLiveData<String>()
    var currentSelectLanguageValue = MutableLiveData<Int>()
    var currentSelectReticleColorValue = MutableLiveData<Int>()
    var languageValueObserver = MutableLiveData<ResultState<ApiResponse<Any>>>()
    var speciesIdValue = MutableLiveData<String>()
    var appExceptionObserver = MutableLiveData<AppException>()
    /**
     * Sends the stored app language to the server, or the language from LanguageUtil when the
     * stored value is "auto", and reports the result through languageValueObserver.
     */
    fun setAcceptLanguage(){
        requestNoCheck(
            block = {
                apiService.setAcceptLanguage(
                    if(!TextUtils.equals(CacheUtil.appLanguage,"auto")){
                        CacheUtil.appLanguage
                    }else{
                        LanguageUtil.getAutoTypeLanguage()
                    }
                )
            },
            resultState = languageValueObserver, true
            )
    }
    /**
     * Expects a string like "order_2_0_1=1". After "order_" is dropped, the part before "=" lists
     * indexes into R.array.language in display order, and the number after "=" is the position of
     * the selected entry. In that example the items are the names at 2, 0 and 1, the second item
     * is selected, and strArray[0] becomes currentValue.
     */
    fun getDeviceLanguageList(deviceLanguage: String?) {
        if (deviceLanguage == null) {
            return
        }
        val position = deviceLanguage.substring(
            deviceLanguage.indexOf("=") + 1,
            deviceLanguage.length
        ).toInt()
        val languageOrder = deviceLanguage.replace(
            "order_",
            ""
        ).substring(
            0,
            deviceLanguage.replace(
                "order_",
                ""
            ).indexOf("=")
        )
        val strArray = appContext.resources.getStringArray(R.array.language)
        paramsTypeList.clear()
        // Each item's name is looked up by its own index, so the list keeps the device's order
        // rather than the resource order.
        languageOrder.split("_").forEachIndexed { index, s ->
            if (position == index){
                val value = languageOrder.split("_")[position].toInt()
                currentValue.postValue(
                    strArray[value]
                )
            }
            paramsTypeList.add(
                ParamsTypeBean(
                    name = strArray[s.toInt()],
                    isSelect = position == index
                )
            )
        }
        paramsTypeObserver.postValue(paramsTypeList)
    }


    /**
     * Uses the same encoded format and steps as getDeviceLanguageList, with indexes into
     * R.array.reticuleColorArray.
     */
    fun getReticuleColorList(reticuleColor: String?) {
        if (reticuleColor == null) {
            return
        }
        val position = reticuleColor.substring(
            reticuleColor.indexOf("=") + 1,
            reticuleColor.length
        ).toInt()
        val colorOrder = reticuleColor.replace(
            "order_",
            ""
        ).substring(
            0,
            reticuleColor.replace(
                "order_",
                ""
            ).indexOf("=")
        )
        val strArray = appContext.resources.getStringArray(R.array.reticuleColorArray)
        paramsTypeList.clear()
        colorOrder.split("_").forEachIndexed { index, s ->
            if (position == index){
                val value = colorOrder.split("_")[position].toInt()
                currentValue.postValue(
                    strArray[value]
                )
            }
            paramsTypeList.add(
                ParamsTypeBean(
                    name = strArray[s.toInt()],
                    isSelect = position == index
                )
            )
        }
        paramsTypeObserver.postValue(paramsTypeList)
    }

    /**
     * Here the order entries are ids, matched by text against R.array.reticuleTypeIdArray. Each
     * match takes its icon from the same index of R.array.reticuleTypeIconArray, and currentValue
     * gets the selected id itself.
     */
    fun getReticuleTypeList(reticuleType: String?) {
        if (reticuleType == null) {
            return
        }
        val position = reticuleType.substring(
            reticuleType.indexOf("=") + 1,
            reticuleType.length
        ).toInt()
        val typeOrder = reticuleType.replace(
            "order_",
            ""
        ).substring(
            0,
            reticuleType.replace(
                "order_",
                ""
            ).indexOf("=")
        )
        val strArray = appContext.resources.getStringArray(R.array.reticuleTypeIdArray)
        //准星ICON
        val reticuleTypeIconArray = appContext.resources.obtainTypedArray(
            R.array.reticuleTypeIconArray
        )
        val args = typeOrder.split("_")
        //准星类型iD
        currentValue.postValue(
            args[position]
        )
        paramsTypeList.clear()
        // Items are added in the device's order, so paramsTypeList[position] below lines up with
        // args[position] only while each id matches exactly one resource entry.
        args.forEach{
                k->
            strArray.forEachIndexed { index, id ->
                if (TextUtils.equals(k,id)) {
                    paramsTypeList.add(
                        ParamsTypeBean(
                            photo = reticuleTypeIconArray.getDrawable(index),
                            number =  strArray[index]
                        )
                    )
                }
            }
        }
        // All drawables are read before the typed array is recycled, because it must not be used
        // after this call.
        reticuleTypeIconArray.recycle()
        paramsTypeList[position].isSelect = true
        paramsTypeObserver.postValue(paramsTypeList)
    }

    /**
     * The selected entry is the one whose text equals appLanguage exactly. If none matches,
     * nothing is selected, but currentValue still gets appLanguage.
     */
    fun getAppLanguage(appLanguage: String?) {
        if (appLanguage == null) {
            return
        }
        val strAppLanguageArray = appContext.resources.getStringArray(R.array.appLanguage)
        currentValue.postValue(
            appLanguage
        )
        paramsTypeList.clear()
        strAppLanguageArray.forEachIndexed { index, appLanguages ->
            paramsTypeList.add(
                ParamsTypeBean(
                    name = strAppLanguageArray[index],
                    isSelect = TextUtils.equals(appLanguage,appLanguages)
                )
            )
        }
        paramsTypeObserver.postValue(paramsTypeList)
    }

    /**
     * Unlike the other loaders, this one posts a fresh list parsed from the area_region.json asset
     * instead of paramsTypeList. The file is read on the IO scheduler, then parsed and posted on
     * the main thread.
     */
    fun getRegion(region:String?){
        if (region != null) {
            currentValue.postValue(
                region
            )
        }
        val ins: InputStream = appContext.assets.open("area_region.json")
        ResourceHelper.readFile(ins)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { str: String?, t: Throwable? ->
                val regionList = try {
                    DataUtil.GSON.fromJson<ArrayList<ParamsTypeBean>?>(
                        str,
                        object : TypeToken<List<ParamsTypeBean>>() {}.type
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                } ?: ArrayList()
                if (region != null) {
                    regionList.forEach {
                        // A region matches on either its name or its enName, so the stored value
                        // may be in either form.
                        if (TextUtils.equals(region,it.name) || TextUtils.equals(region,it.enName)){
                            run {
                                it.isSelect = true
                            }
                        }
                    }
                }
                paramsTypeObserver.postValue(regionList)
        }
    }

    /**
     * Species from the server with showFlag equal to 0 are left out, while null or any other value
     * keeps them. The selected entry is the one whose name equals species.
     */
    fun getSpecies(species: String?) {
        if (species != null) {
            currentValue.postValue(
                species
            )
        }
        request(
            { apiService.getSpecies() },
            {
                if (it.isNotEmpty()) {
                    paramsTypeList.clear()
                    it.forEach {
                        if (it.showFlag == null || it.showFlag != 0) {
                            it.isSelect = species == it.name
                            paramsTypeList.add(it)
                        }
                    }
                    paramsTypeObserver.postValue(paramsTypeList)
                } else {
                    paramsTypeObserver.postValue(ArrayList())
                }
            }, {
                // On failure the exception goes to appExceptionObserver and an empty list is
                // posted as well, the same as for an empty response.
                appExceptionObserver.postValue(it)
                paramsTypeObserver.postValue(ArrayList())
            }, true
        )
    }
}
