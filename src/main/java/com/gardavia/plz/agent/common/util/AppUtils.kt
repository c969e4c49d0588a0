/*
 * Holds stateless helpers shared across screens. It looks up a city or region by id in the
 * in-memory opened-city list or the GreenDao address table, turns a picked media item into an
 * upload record, and trims file paths and URLs. Most of it is rent and price arithmetic that turns
 * string amounts into display text in 元 or 万元. That arithmetic divides through
 * AlgorithmUtils.divideScale and then formats through formatPriceStringDouble and formatDouble.
 * The rest maps facility label ids to icons, renders HTML, checks digit or Han text, and shapes
 * EditText input into a decimal amount.
 */
package com.gardavia.plz.agent.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

import com.zenletor.core.utils.AlgorithmUtils
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.R
import com.gardavia.plz.agent.common.app.AppStatus
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.entity.region.OpenedCity
import com.gardavia.plz.agent.common.entity.response.LabelValue
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

/**
 * A Kotlin object with no fields, so every member is called on one shared instance; lookups read
 * the AppStatus and GreenDao singletons rather than any state here.
 */
object AppUtils {

    /**
     * Scans the opened-city list and returns the first city whose id, in string form, equals the
     * given code, so "12" matches id 12 but "012" does not; a null code, a null or empty list, or
     * no match all give null.
     */
    fun queryCityByCityCode(cityId: String?): OpenedCity? {
        if (cityId == null) {
            return null
        }

        if (AppStatus.getInstance().openCityList != null && AppStatus.getInstance().openCityList.size > 0) {
            AppStatus.getInstance().openCityList.forEach {
                if (it.id.toString() == cityId) {
                    return it
                }
            }
        }
        return null
    }


    /**
     * Loads the whole address table on each call and returns the first row whose id equals
     * regionId parsed as Long; null input or no match gives null. The parse sits inside the loop,
     * so a non-numeric id throws NumberFormatException only when the table has rows.
     */
    fun queryRegionByRegionId(regionId: String?): AddressEntity? {
        if (regionId == null) {
            return null
        }
        val addressAll = GreenDaoManage.getInstance().queryAddressAll()
        addressAll.forEach {
            val id = it.id
            val regionIdLong = regionId.toLong()
            if (id != null && id == regionIdLong) {
                return it
            }
        }
        return null
    }

    /**
     * Builds an UrlsBean flagged isUpload = false, with the local path from PictureSelectorUtils
     * and the given media type. The file name comes from the media's own name or, when that is
     * empty, from the last segment of its real path; if neither is available it is "".
     */
    fun localMediaToUrlsBean(localMedia: LocalMedia?, mediaType: Int): UrlsBean {
        val urlsBean = UrlsBean()
        val localPath = PictureSelectorUtils.getPicturePath(localMedia)
        urlsBean.localPath = PictureSelectorUtils.getPicturePath(localMedia)
        localMedia?.fileName?.let {
            urlsBean.fileName = it
        }
        if (TextUtils.isEmpty(urlsBean.fileName)) {
            urlsBean.fileName = localMedia?.realPath?.let { getFileNameWithSuffix(it) } ?: ""
        }
        urlsBean.localPath = localPath
        urlsBean.mediaType = mediaType
        urlsBean.isUpload = false
        return urlsBean
    }

    /**
     * Returns the base name between the last '/' and the last '.', so "/a/b/photo.jpg" gives
     * "photo"; it returns null when there is no slash or when the last dot comes before it, as in
     * "/a.b/file".
     */
    fun getFileName(pathandname: String): String? {
        val start = pathandname.lastIndexOf("/")
        val end = pathandname.lastIndexOf(".")
        return if (start != -1 && end > start) {
            pathandname.substring(start + 1, end)
        } else {
            null
        }
    }


    /**
     * Returns everything after the last '/', so "/a/b/photo.jpg" gives "photo.jpg" and a trailing
     * slash gives ""; a path with no slash gives null.
     */
    fun getFileNameWithSuffix(pathandname: String): String? {
        val start = pathandname.lastIndexOf("/")
        return if (start != -1) {
            pathandname.substring(start + 1)
        } else {
            null
        }
    }

    /**
     * Only the value 1 maps to "经营中"; every other value, including 0 and negatives, maps to "闲置中".
     */
    fun getIsOpen(isOpen: Int): String {
        return if (isOpen == 1) {
            "经营中"
        } else {
            "闲置中"
        }
    }

    fun splitUrl(url: String): String? {
        url.split("?").let {
            return if (it.isNotEmpty()) {
                it[0] + "?x-oss-process=style/watermark_style"
            } else {
                null
            }
        }
    }

    /**
     * Works like splitUrl but appends the cert style query instead.
     */
    fun splitCertUrl(url: String): String? {
        url.split("?").let {
            return if (it.isNotEmpty()) {
                it[0] + "?x-oss-process=style/cert_style"
            } else {
                null
            }
        }
    }

    /**
     * Returns the URL with everything from the first '?' onward removed, and adds no style query.
     */
    fun splitVideoUrl(url: String): String? {
        url.split("?").let {
            return if (it.isNotEmpty()) {
                it[0]
            } else {
                null
            }
        }
    }

    //计算单价（金额/面积）
    fun calculateByAreaRentMonth(money: String?, area: String?): String {
        // Empty money gives "0", and an empty area gives "0" divided by "30". When both parse to
        // nonzero numbers the result is money divided by area. If either one is zero, money is
        // returned unchanged, so money "3000" with area "0" gives "3000".
        return if (TextUtils.isEmpty(money)) {
            "0"
        } else {
            if (TextUtils.isEmpty(area)) {
                AlgorithmUtils.divideScale("0", "30")
            } else if (money?.toDouble() != 0.0 && area?.toDouble() != 0.0) {
                AlgorithmUtils.divideScale(money, area).toString()
            } else {
                money.toString()
            }
        }
    }

    //返回元/平方/天
    fun calculateRentDayNoUnit(money: String, area: String): String {
        // Gives rent per square per day as money ÷ area ÷ 30, so "3000" over "100" gives 30 and
        // then 1. If either value parses to zero, the result stays as the raw money text. Empty
        // money becomes "0.00".
        var result = money
        if (TextUtils.isEmpty(money)) {
            result = "0.00"
        } else {
            if (TextUtils.isEmpty(area)) {
                result = AlgorithmUtils.divideScale("0.00", "30")
            } else {
                if (money.toDouble() != 0.0 && area.toDouble() != 0.0) {
                    result = AlgorithmUtils.divideScale(money, area)
                    if (!TextUtils.isEmpty(result)) {
                        result = AlgorithmUtils.divideScale(result, "30")
                    }
                }
            }
        }
        // Every branch ends here, so the output always has Double.toString form: 1 becomes "1.0"
        // and empty input becomes "0.0".
        result = formatDouble(result.toDouble())
        return result
    }

    //返回单价并带单位（元或万元）
    fun calculatePriceUnit(money: String?, area: String?): String {
        // The unit price is money ÷ area. Only a quotient above 10000 is divided again by 10000
        // and labelled 万元, so 2,000,000 over 100 gives 20000, then 2 万元, while exactly 10000 stays
        // in 元.
        var result = "0"
        var unCompany = "元"
        if (TextUtils.isEmpty(money)) {
            result = "0"
        } else {
            if (TextUtils.isEmpty(area)) {
                result = AlgorithmUtils.divideScale("0", "30")
            } else {
                if (money?.toDouble() != 0.0 && area?.toDouble() != 0.0) {
                    result = AlgorithmUtils.divideScale(money, area)
                    if (!TextUtils.isEmpty(result)) {
                        if (result.toDouble() > 10000) {
                            result = AlgorithmUtils.divideScale(result, "10000")
                            unCompany = "万元"
                        }
                    }
                } else {
                    // If money or area is zero, the raw money text is priced instead of a
                    // quotient.
                    result = money.toString()
                }
            }
        }
        // The suffix is added after formatting, so a ".00" fraction is dropped before "元" or "万元"
        // is appended.
        result = formatPriceStringDouble(result) + unCompany
        return result
    }

    /**
     * Amounts above 10000 are divided by 10000 and suffixed 万元; all others keep 元. For example,
     * "25000" is shown from 2.5 in 万元, while "10000" stays "10000元" because it has no '.' to
     * format.
     */
    fun calculateMoneyForUnit(money: String?): String {
        var result = money ?: "0"
        var unCompany = "元"
        if (TextUtils.isEmpty(money)) {
            result = "0"
        } else {
            money?.toDouble()?.let {
                if (it > 10000) {
                    result = AlgorithmUtils.divideScale(money, "10000")
                    unCompany = "万元"
                }
            } ?: run {
                result = "0"
            }
        }
        result = formatPriceStringDouble(result) + unCompany
        return result
    }

    /**
     * Uses the same 10000 scaling as calculateMoneyForUnit but adds no unit. Formatting runs only
     * for non-empty input, so null or "" returns "0" untouched.
     */
    fun calculatePriceNoUnit(money: String?): String {
        var result = money ?: "0"
        if (TextUtils.isEmpty(money)) {
            result = "0"
        } else {
            money?.toDouble()?.let {
                if (it > 10000) {
                    result = AlgorithmUtils.divideScale(money, "10000")
                }
            } ?: run {
                result = "0"
            }
            result = formatPriceStringDouble(result)
        }
        return result
    }

    //格式化面积  去掉千分位
    fun decimalFormatArea(area: String?): String {
        // The "###" pattern prints the integer part with no grouping and no fraction, rounding
        // half-even, so "1234.5" gives "1234" and "1235.5" gives "1236"; null gives "0".
        return area?.let {
            val dt = area.toDouble()
            val format = "###"
            val decimalFormat = DecimalFormat(format)
            //格式化小数
            decimalFormat.format(dt)
        } ?: run {
            "0"
        }
    }

    //去掉00
    fun formatPrice(money: String?): String {
        // Null or empty input gives "0"; anything else goes through formatPriceStringDouble, so
        // "12.00" gives "12" and "12.50" gives "12.5".
        var result = "0"
        if (TextUtils.isEmpty(money)) {
            result = "0"
        } else {
            result = money?.let { formatPriceStringDouble(it) }.toString()
        }
        return result
    }

    /**
     * Text without '.' is returned as is. A fraction of "0", "00" or any digits that parse to zero
     * keeps only the integer part, so "8.000" gives "8". Any other fraction is rounded to two
     * places by formatDouble.
     */
    private fun formatPriceStringDouble(money: String): String {
        var result = money
        if (money.contains(".")) {
            val split = money.split(".")
            if (split.isNotEmpty()) {
                if (split.size > 1) {
                    val last = split[1].toDouble()
                    if (split[1] == "0" || split[1] == "00" || last == 0.0) {
                        result = split[0]
                    } else {
                        val formatDoubleTwo = formatDouble(money.toDouble())
                        result = formatDoubleTwo
                    }
                }
            }
        }
        return result
    }

    /**
     * Rounds half-up to two decimals on the exact binary value of d, then returns Double.toString,
     * so trailing zeros drop: 2.50 gives "2.5" and 3 gives "3.0". Because BigDecimal(d) sees the
     * binary expansion, 1.005 rounds down to "1.0".
     */
    fun formatDouble(d: Double): String {
        val bg: BigDecimal = BigDecimal(d).setScale(2, RoundingMode.HALF_UP)
        val value = bg.toDouble()
        val num = Math.round(value)
        if ((num - value) == 0.0) {
            return value.toString()
        }
        return value.toString()
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in, and the user still has to press
     * call, so no call permission is needed.
     */
    fun callPhone(phoneNum: String?, context: Context) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
        context.startActivity(intent)
    }

    fun doSomething() {

    }

    /**
     * Computes the same way as calculateMoneyForUnit: amounts above 10000 become 万元 after dividing
     * by 10000, and empty input gives "0元".
     */
    fun calculateJoinMoney(money: String?): String {
        var result = money ?: "0"
        var unCompany = "元"
        if (TextUtils.isEmpty(money)) {
            result = "0"
        } else {
            money?.toDouble()?.let {
                if (it > 10000) {
                    result = AlgorithmUtils.divideScale(money, "10000")
                    unCompany = "万元"
                }
            } ?: run {
                result = "0"
            }
        }
        result = formatPriceStringDouble(result) + unCompany
        return result
    }

    /**
     * Null gives an empty string. On API 24 and above the compact mode is used; older devices use
     * the single-argument form.
     */
    fun fromHtml(content: String?): CharSequence {
        if (content == null) {
            return ""
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(content)
        }
    }

    /**
     * Maps a facility label id to its icon using the cases' own comments as labels; any id not
     * listed falls back to the passenger-elevator icon.
     */
    fun getMatingRes(labelValue: LabelValue): Int {
        return when (labelValue.id) {
            449 -> {
                //客梯
                R.mipmap.ic_passenger_elevator
            }
            450 -> {
                //货梯
                R.mipmap.ic_freight_elevator
            }
            451 -> {
                //中央空调
                R.mipmap.ic_central
            }
            452 -> {
                //停车位
                R.mipmap.ic_parking_spot
            }
            453 -> {
                //天然气
                R.mipmap.ic_natural_gas
            }
            454 -> {
                //wifi
                R.mipmap.ic_wifi
            }
            455 -> {
                //扶梯
                R.mipmap.ic_escalator
            }
            456 -> {
                //上水
                R.mipmap.ic_sail_upstream
            }
            457 -> {
                //下水
                R.mipmap.ic_downriver
            }
            458 -> {
                //排风
                R.mipmap.ic_eject_smoke
            }
            459 -> {
                //排污
                R.mipmap.ic_pollution_discharge
            }
            460 -> {
                //燃煤
                R.mipmap.ic_coal
            }
            461 -> {
                //380v
                R.mipmap.ic_380v
            }
            462 -> {
                //明火
                R.mipmap.ic_can_open_flame
            }
            463 -> {
                //室外
                R.mipmap.ic_outside
            }
            464 -> {
                //采暖
                R.mipmap.ic_heating
            }
            else -> {
                R.mipmap.ic_passenger_elevator
            }
        }
    }

    /**
     * Office variant of getMatingRes. Ids 461 to 464 reuse the same icons as there, and unlisted
     * ids also fall back to the passenger-elevator icon.
     */
    fun getOfficeMatingRes(labelValue: LabelValue): Int {
        return when (labelValue.id) {
            417 -> {
                //内线电话
                R.mipmap.ic_mating_phone
            }
            418 -> {
                //家具
                R.mipmap.ic_mating_jiaju
            }
            419 -> {
                //自来水
                R.mipmap.ic_mating_water
            }
            420 -> {
                //独立用电
                R.mipmap.ic_mating_electric
            }
            421 -> {
                //宽带
                R.mipmap.ic_mating_broadband
            }
            422 -> {
                //有线电视
                R.mipmap.ic_mating_tv
            }
            423 -> {
                //消防安全
                R.mipmap.ic_mating_safety
            }
            424 -> {
                //停车位
                R.mipmap.ic_mating_park
            }
            425 -> {
                //餐饮
                R.mipmap.ic_mating_restaurant
            }
            426 -> {
                //供暖
                R.mipmap.ic_mating_heating
            }
            427 -> {
                //中央空调
                R.mipmap.ic_mating_air_conditioning
            }
            428 -> {
                //电梯
                R.mipmap.ic_mating_elevator
            }
            461 -> {
                //380v
                R.mipmap.ic_380v
            }
            462 -> {
                //明火
                R.mipmap.ic_can_open_flame
            }
            463 -> {
                //室外
                R.mipmap.ic_outside
            }
            464 -> {
                //采暖
                R.mipmap.ic_heating
            }
            else -> {
                R.mipmap.ic_passenger_elevator
            }
        }
    }

    /**
     * Returns true only when the whole string is one or more ASCII digits, so "", "12.5" and "-3"
     * all give false.
     */
    @JvmStatic
    fun isDigitNumber(strNum: String?): Boolean {
        var pattern = Pattern.compile("[0-9]+")
        var m = pattern.matcher(strNum)
        return m.matches()
    }



    /**
     * Uses find, not matches, so the result is true as soon as any one character falls in the
     * U+4E00 to U+9FA5 range; "ab中" gives true and "abc" gives false.
     */
    fun checkTitle(checkTitle: String?): Boolean {
        val p = Pattern.compile("[\u4e00-\u9fa5]")
        val m = p.matcher(checkTitle)
        return m.find()
    }

    /**
     * With both values present the result is money ÷ area ÷ 30, so 9000 over 100 gives 3. With
     * only money it is money ÷ 30, and otherwise 0.0. The number is then formatted by
     * ToolUtil.formatDoubleTwo.
     */
    fun calculateOfficeRentDay(money: String?, area: String?): String {
        val result =
            if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(area)) {
                (money?.toDouble()?.div(area?.toDouble()!!))?.div(30)
            } else if (!TextUtils.isEmpty(money)) {
                money?.toDouble()?.div(30)
            } else {
                 0.0
            }
        return ToolUtil.formatDoubleTwo(result!!)
    }

    /**
     * Uses the same branches as calculateByAreaRentMonth: "0" for empty money, "0"÷"30" for an
     * empty area, the quotient when both are nonzero, and otherwise the raw money.
     */
    fun calculateOfficeRentMonth(money: String?, area: String?): String {
        return if (TextUtils.isEmpty(money)) {
            "0"
        } else {
            if (TextUtils.isEmpty(area)) {
                AlgorithmUtils.divideScale("0", "30")
            } else {
                if (money?.toDouble() != 0.0 && area?.toDouble() != 0.0) {
                    AlgorithmUtils.divideScale(money, area).toString()
                } else {
                    money.toString()
                }
            }
        }
    }

    /**
     * Like calculateMoneyForUnit, but large amounts are suffixed "万" without "元", so 50000 shows
     * in 万 from 5, while amounts of 10000 or less keep "元".
     */
    @JvmStatic
    fun calculateMoney(money: String?): String {
        var result = money ?: "0"
        var unCompany = "元"
        if (TextUtils.isEmpty(money)) {
            result = "0"
        } else {
            money?.toDouble()?.let {
                if (it > 10000) {
                    result = AlgorithmUtils.divideScale(money, "10000")
                    unCompany = "万"
                }
            } ?: run {
                result = "0"
            }
        }
        result = formatPriceStringDouble(result) + unCompany
        return result
    }

    /**
     * Reshapes typed text into a non-negative amount with at most two decimals. Each setText call
     * fires onTextChanged again, and that second pass finds the text already in shape, which ends
     * the loop.
     */
    @JvmStatic
    fun editTextListenInput(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A leading zero followed by anything but '.' collapses to "0" with the cursor
                // after it, so "05" becomes "0" while "0.5" is kept.
                if (s.toString().startsWith("0")) {
                    val trim = s.toString().trim { it <= ' ' }
                    if (trim.length > 1) {
                        val num = s.toString().substring(1, 2)
                        if (num != ".") {
                            editText.setText(s.subSequence(0, 1))
                            editText.setSelection(1)
                            return
                        }
                    }
                }
                // A leading '.' replaces the whole text with "0.", so anything typed after the
                // point is dropped as well: ".5" becomes "0.".
                if (s.toString().startsWith(".")) {
                    editText.setText("0.")
                    editText.setSelection(2)
                } else {
                    if (s.toString().contains(".")) {
                        // Counts the characters after the first '.'. When there are more than two,
                        // the text is cut to two decimals, so "1.234" becomes "1.23" with the
                        // cursor at its end.
                        if (s.length - 1 - s.toString()
                                .indexOf(".") > 2
                        ) {
                            val trim1 = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1)
                            editText.setText(trim1)
                            editText.setSelection(trim1.length)
                        }
                    }
                }
            }
        })
    }
}
