// Stands in for the app's own server (cat/v1 API, h5 pages) and the Aliyun OSS bucket its STS token points at.
package com.example.tanwanmaoproject.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.tencent.qcloud.tuicore.util.SpConstant
import java.io.File
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * A small working server on 127.0.0.1 for tests and the start command. Answers are `{code,msg,data}`
 * (code 200 on success) computed from backend-data.json (path: system property tanwanmao.backendData,
 * else stubs/server/backend-data.json under the working directory) and the state requests build up.
 * Objects PUT under /<bucket>/<key> are kept in [files] and served back by GET.
 */
object BackendServer {
    const val BUCKET = "tanwanmao"
    private const val PAGE = 10
    private val gson = Gson()
    private var server: HttpServer? = null
    private var base = ""
    private lateinit var db: JsonObject
    private val sms = HashMap<String, String>()
    private val tokens = HashMap<String, String>()
    private val thirdPending = HashMap<String, String>()
    private val applies = HashMap<String, String>()
    private var seq = 0
    val files = ConcurrentHashMap<String, ByteArray>()
    val wants = mutableSetOf<String>()

    /** Headers (names lower-cased) of the last cat/v1 request. */
    @Volatile var lastHeaders: Map<String, String> = emptyMap()

    /** The SMS outbox: the code last sent to [mobile], until a login uses it. */
    @Synchronized fun smsCode(mobile: String) = sms[mobile]

    /** Starts once per JVM (class loader); points SpConstant.BASE_URL at it; returns the base url. */
    @Synchronized fun start(): String {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            s.createContext("/") { handle(it) }
            s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
            s.start()
            base = "http://127.0.0.1:${s.address.port}/"
            server = s
            reset()
        }
        System.setProperty("tanwanmao.baseUrl", base)
        val old = SpConstant.BASE_URL
        SpConstant::class.java.fields.filter { it.type == String::class.java && !Modifier.isFinal(it.modifiers) }
            .forEach { f -> (f.get(null) as String).let { if (it.startsWith(old)) f.set(null, base + it.removePrefix(old)) } }
        return base
    }

    /** Reloads the data and forgets every code, token, upload and application. */
    @Synchronized fun reset() {
        val f = File(System.getProperty("tanwanmao.backendData") ?: "stubs/server/backend-data.json")
        db = gson.fromJson(f.readText().replace("\"@", "\"$base"), JsonObject::class.java)
        listOf(sms, tokens, thirdPending, applies).forEach { it.clear() }
        // Uploaded objects live only in this map and vanish on reset, unlike Aliyun OSS, which
        // keeps stored objects.
        files.clear()
        wants.clear()
    }

    private class Fail(msg: String, val code: Int) : Exception(msg)

    private fun fail(msg: String, code: Int = 500): Nothing = throw Fail(msg, code)

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val body = ex.requestBody.readBytes()
            when {
                path.startsWith("/cat/v1/") -> {
                    lastHeaders = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
                    val form = form(ex.requestURI.rawQuery) + form(String(body))
                    val answer = synchronized(this) {
                        try {
                            obj("code" to 200, "msg" to "成功", "data" to api(path.removePrefix("/cat/v1/"), form, ex.requestHeaders.getFirst("Authorization")))
                        } catch (e: Fail) {
                            obj("code" to e.code, "msg" to e.message)
                        }
                    }
                    send(ex, 200, gson.toJson(answer).toByteArray(), "application/json; charset=utf-8")
                }
                path.startsWith("/h5/") -> send(ex, 200, "<html><body><h1>$path</h1></body></html>".toByteArray(), "text/html; charset=utf-8")
                ex.requestMethod == "PUT" || ex.requestMethod == "POST" -> {
                    files[path.trim('/')] = body
                    ex.responseHeaders.add("ETag", "\"${body.contentHashCode()}\"")
                    ex.responseHeaders.add("x-oss-request-id", UUID.randomUUID().toString())
                    send(ex, 200, ByteArray(0), "application/xml")
                }
                else -> files[path.trim('/')]?.let { send(ex, 200, it, "application/octet-stream") } ?: send(ex, 404, ByteArray(0), "text/plain")
            }
        } catch (e: Exception) {
            send(ex, 500, e.toString().toByteArray(), "text/plain")
        }
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun form(s: String?) = s.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    // ---- data helpers

    private fun JsonObject.s(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    private fun JsonObject.i(k: String) = get(k)?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
    private fun JsonObject.n(k: String) = s(k).toBigDecimalOrNull() ?: BigDecimal.ZERO
    private fun JsonObject.pick(vararg k: String) = JsonObject().also { o -> k.forEach { get(it)?.let { v -> o.add(it, v) } } }
    private fun arr(k: String) = db.getAsJsonArray(k).map { it.asJsonObject }
    private fun obj(vararg p: Pair<String, Any?>) = JsonObject().apply { p.forEach { (k, v) -> if (v != null) add(k, gson.toJsonTree(v)) } }
    private fun money(b: BigDecimal) = b.setScale(2, RoundingMode.HALF_UP).toPlainString()
    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    private fun user(uid: String) = arr("users").firstOrNull { it.s("uid") == uid }
    private fun game(id: String) = arr("games").firstOrNull { it.s("gameId") == id }
    private fun goods(id: String) = arr("goods").firstOrNull { it.s("goodsId") == id && !it.has("deleted") } ?: fail("商品不存在")
    private fun order(id: String) = arr("orders").firstOrNull { it.s("payId") == id } ?: fail("订单不存在")
    private fun imgs(g: JsonObject) = (1..2).joinToString(",") { "${base}img/${g.s("goodsId")}_$it.png" }

    private fun checkMobile(m: String) {
        if (!Regex("1\\d{10}").matches(m)) fail("请输入正确手机号")
    }

    private fun checkSms(m: String, code: String) {
        checkMobile(m)
        val sent = sms[m] ?: fail("请先获取验证码")
        if (sent != code) fail("验证码错误")
        sms.remove(m)
    }

    private fun userByMobile(m: String) = arr("users").firstOrNull { it.s("mobile") == m } ?: obj(
        "uid" to ((arr("users").maxOfOrNull { it.i("uid") } ?: 1000) + 1).toString(), "mobile" to m,
        "nickName" to "用户${m.takeLast(4)}", "balance" to "0.00"
    ).also { db.getAsJsonArray("users").add(it) }

    /** A disabled account (state 2) gets no uid or token, only its loginState and until when. */
    private fun loginAnswer(u: JsonObject, token: String? = null): JsonObject {
        if (u.i("state") == 2) return obj("loginState" to 2, "time" to u.s("time"))
        val t = token ?: newToken().also { tokens[it] = u.s("uid") }
        return u.pick("uid", "accBigSeller", "hireBigSeller", "permCoverMer", "videoCheck", "realCheck")
            .apply { addProperty("token", t); addProperty("imSign", "sig-${u.s("uid")}"); addProperty("loginState", 1) }
    }

    private fun record(g: JsonObject): JsonObject {
        val m = user(g.s("merId"))
        return g.pick("goodsId", "merId", "goodsTitle", "goodsPrice", "gameId", "labels", "createTime", "offSubState").apply {
            addProperty("orderId", g.s("goodsId"))
            addProperty("goodsType", g.s("goodsType"))
            addProperty("goodsState", state(g))
            addProperty("goodsImg", imgs(g).substringBefore(','))
            addProperty("gameName", game(g.s("gameId"))?.s("gameName"))
            addProperty("merName", m?.s("nickName"))
            addProperty("merHeadImg", m?.s("headImg"))
        }
    }

    private fun state(g: JsonObject) = if (g.has("goodsState")) g.i("goodsState") else 1
    private fun goodsOf(o: JsonObject) = arr("goods").first { it.s("goodsId") == o.s("goodsId") }

    private fun page(list: List<JsonObject>, current: String): JsonObject {
        val cur = maxOf(current.toIntOrNull() ?: 1, 1)
        return obj("record" to list.drop((cur - 1) * PAGE).take(PAGE).map { record(it) }, "total" to list.size)
    }

    /** Goods on sale filtered by game, area, type (1 sale, 3 rent), label tab, keyword and merchant cover; sorted by price or time. */
    private fun goodsQuery(f: Map<String, String>, type: String): JsonObject {
        fun p(k: String) = f[k].orEmpty()
        val kw = p("keyWord")
        var list = arr("goods").filter { g ->
            !g.has("deleted") && state(g) == 1 &&
                (p("gameId").isEmpty() || g.s("gameId") == p("gameId")) &&
                (p("gameAreaId").isEmpty() || p("gameAreaId") == "0" || g.s("srvId") == p("gameAreaId")) &&
                (type.isEmpty() || g.s("goodsType") == type) &&
                (p("labelType").isEmpty() || g.getAsJsonArray("labelTypes")?.any { it.asString == p("labelType") } == true) &&
                (kw.isEmpty() || g.s("goodsTitle").contains(kw) || game(g.s("gameId"))?.s("gameName")?.contains(kw) == true) &&
                (p("permCoverQry") != "1" || user(g.s("merId"))?.i("permCoverMer") == 1)
        }
        list = when {
            p("priceSort") == "1" -> list.sortedBy { it.n("goodsPrice") }
            p("priceSort") == "2" -> list.sortedByDescending { it.n("goodsPrice") }
            p("synthesizeSort") == "2" -> list.sortedByDescending { it.s("createTime") }
            else -> list
        }
        return page(list, p("current"))
    }

    private fun evaluations(payIds: Collection<String>) = arr("evaluations").filter { it.s("payId") in payIds }

    private fun merInfo(m: JsonObject?): JsonObject {
        val uid = m?.s("uid").orEmpty()
        val mine = arr("goods").filter { it.s("merId") == uid && !it.has("deleted") }
        val payIds = arr("orders").filter { o -> mine.any { it.s("goodsId") == o.s("goodsId") } }.map { it.s("payId") }
        return (m ?: JsonObject()).pick("accBigSeller", "permCoverMer", "hireBigSeller", "headImg", "nickName", "saleOrderNums",
            "saleRate", "safeTransDay", "evaluateRate", "merPermLastDay").apply {
            addProperty("merId", uid.toIntOrNull() ?: 0)
            addProperty("saleGoods", mine.count { state(it) == 1 })
            addProperty("evaluateCount", evaluations(payIds).size)
            addProperty("enName", "")
            add("value", JsonArray())
        }
    }

    private fun detail(g: JsonObject, me: JsonObject?): JsonObject {
        val st = state(g)
        val renting = arr("orders").any { it.s("goodsId") == g.s("goodsId") && it.i("state") == 4 }
        val same = arr("goods").filter { it.s("merId") == g.s("merId") && it !== g && !it.has("deleted") && state(it) == 1 }.take(4)
        return g.pick("goodsId", "gameId", "goodsTitle", "goodsType", "source", "startHireLen", "allHireLen").apply {
            addProperty("orderPrice", g.s("goodsPrice"))
            addProperty("imgs", imgs(g))
            addProperty("goodsState", st)
            addProperty("selfGoods", if (me != null && me.s("uid") == g.s("merId")) 1 else 0)
            addProperty("canBuy", if (st == 1) 1 else 0)
            addProperty("canHire", if (st == 1 && !renting) 1 else 0)
            add("confVals", g.get("confVals") ?: JsonArray())
            add("merGoods", gson.toJsonTree(same.map {
                obj("goodsId" to it.i("goodsId"), "goodsImg" to imgs(it).substringBefore(','), "goodsTitle" to it.s("goodsTitle"),
                    "goodsPrice" to it.n("goodsPrice").toDouble())
            }))
            add("merInfo", merInfo(user(g.s("merId"))))
        }
    }

    /** The object key ("bucket/key") of an uploaded url or key, or null when nothing was uploaded there. */
    private fun stored(s: String): String? {
        val k = s.trim().removePrefix(base).removePrefix(server?.address?.let { "127.0.0.1:${it.port}" } ?: "").trimStart('/')
        return listOf(k, "$BUCKET/$k").firstOrNull { k.isNotEmpty() && files.containsKey(it) }
    }

    /** Pays [amt] from the balance (payType 3, then [paid] runs) or opens an Alipay (2) / WeChat (1) payment. */
    private fun pay(u: JsonObject, amt: BigDecimal, payType: String, subject: String, paid: () -> Unit): JsonObject {
        val payNo = "TW${System.currentTimeMillis()}${++seq}"
        when (payType) {
            "3" -> {
                if (u.n("balance") < amt) fail("余额不足")
                u.addProperty("balance", money(u.n("balance") - amt))
                paid()
            }
            "1", "2" -> {}
            else -> fail("请选择支付方式")
        }
        return obj("payNo" to payNo, "payParam" to if (payType == "2") "out_trade_no=$payNo&total_amount=${money(amt)}&subject=$subject" else "")
    }

    private fun payDetail(o: JsonObject, g: JsonObject): JsonObject {
        val m = user(g.s("merId"))
        val amt = o.n("orderAmt")
        val fee = db.getAsJsonObject("fee")
        val plate = maxOf(amt * fee.n("plateRate"), fee.n("minPlateAmt")).min(amt)
        val goodsInfo = o.pick("payId", "goodsId", "orderAmt", "perCovAmt", "hireHour", "orderType", "state").apply {
            addProperty("goodsTitle", g.s("goodsTitle"))
            addProperty("goodsImg", imgs(g))
            addProperty("goodsAmt", g.s("goodsPrice"))
            addProperty("plateAmt", money(plate))
            addProperty("profitAmt", money(amt - plate))
            addProperty("merId", g.i("merId"))
            addProperty("merName", m?.s("nickName"))
            addProperty("merHeadImg", m?.s("headImg"))
            addProperty("hasEvaluate", if (evaluations(listOf(o.s("payId"))).isEmpty()) 0 else 1)
            add("gameLabels", g.get("labels") ?: JsonArray())
        }
        val payInfo = o.pick("createTime", "payTime", "payType", "state").apply {
            addProperty("payId", o.i("payId"))
            addProperty("payNo", "TW${o.s("payId")}")
            addProperty("payOrderType", o.i("orderType"))
            addProperty("subState", o.i("subState"))
            addProperty("afSaleId", "")
            addProperty("thirdChannelNo", "")
            addProperty("thirdOrderNo", "")
        }
        return obj("goodsInfo" to goodsInfo, "hireInfo" to o.pick("startHire", "endHire"), "needBook" to 0,
            "orderType" to o.i("orderType"), "payInfo" to payInfo, "groupId" to "group_${o.s("payId")}",
            "groupName" to g.s("goodsTitle"), "cusId" to "kf001")
    }

    private fun api(ep: String, f: Map<String, String>, auth: String?): Any? {
        fun p(k: String) = f[k].orEmpty()
        val me = tokens[auth]?.let { user(it) }
        fun login() = me ?: fail("请先登录", 401)
        fun own(id: String) = goods(id).also { if (it.s("merId") != login().s("uid")) fail("无权操作该商品") }
        return when (ep) {
            "sms/send" -> {
                checkMobile(p("mobile"))
                sms[p("mobile")] = Random.nextInt(100000, 1000000).toString()
                true
            }
            "user/login" -> {
                checkSms(p("mobile"), p("smsCode"))
                loginAnswer(userByMobile(p("mobile")))
            }
            "user/fastLogin" -> loginAnswer(me ?: fail("登录已失效，请重新登录", 401), auth)
            "auth/thirdLogin" -> {
                if (p("code").isEmpty()) fail("授权失败")
                arr("users").firstOrNull { it.s("wxCode") == p("code") }?.let { loginAnswer(it) }
                    ?: obj("needPhone" to 1, "thirdInfoToken" to newToken().also { thirdPending[it] = p("code") })
            }
            "auth/bindPhone" -> {
                val code = thirdPending[p("thirdInfoToken")] ?: fail("授权已失效，请重新登录")
                checkSms(p("mobile"), p("smsCode"))
                thirdPending.remove(p("thirdInfoToken"))
                loginAnswer(userByMobile(p("mobile")).apply { addProperty("wxCode", code) })
            }
            "user/qryUserCenter" -> login().pick("balance", "videoCheck", "realCheck", "accBigSeller", "hireBigSeller", "permCoverMer", "recvAccName", "recvAccNo")
            "user/qryMyInfo" -> login().let {
                it.pick("accBigSeller", "hireBigSeller", "permCoverMer", "videoAuthFail")
                    .apply { addProperty("amt", it.s("balance")); addProperty("videoState", it.i("videoCheck")) }
            }
            "index/qryHotGame", "index/qryAllGame" -> arr("games").filter { ep.endsWith("AllGame") || it.i("hot") == 1 }
                .map { it.pick("gameId", "gameName", "pinyin").apply { addProperty("gameIcon", "${base}img/game${it.s("gameId")}.png") } }
            "index/qryRealTimeData" -> arr("orders").filter { it.i("state") >= 1 }.sortedByDescending { it.s("payTime") }.map {
                val nick = user(it.s("buyerUid"))?.s("nickName").orEmpty()
                obj("headImg" to user(it.s("buyerUid"))?.s("headImg"), "nickName" to nick.take(1) + "**",
                    "saleOrBuyAcc" to if (it.i("orderType") == 6) "租用了账号" else "购买了账号", "amt" to it.s("orderAmt"))
            }
            "index/qryBanner" -> arr("banners").filter { it.s("type") == p("type") }.map { it.pick("bannerImg", "jumpType", "jumpTarget") }
            "index/qryGameSrv" -> listOf(obj("srvId" to 0, "srvName" to "全部区服")) +
                (if (p("gameId").isEmpty()) emptyList()
                else game(p("gameId"))?.getAsJsonArray("areas")?.map { it.asJsonObject } ?: fail("游戏不存在"))
            "index/qryIndexOrder" -> goodsQuery(f, when (p("qryType")) { "1" -> "1"; "2", "3" -> "3"; else -> "" })
            "order/searchOrder" -> goodsQuery(f, if (p("actType") == "1" || p("actType") == "3") p("actType") else "")
            "order/qryOrderDetail" -> detail(goods(p("goodsId")), me)
            "chat/addWant" -> {
                if (goods(p("goodsId")).s("merId") == login().s("uid")) fail("不能咨询自己的商品")
                wants.add("${me!!.s("uid")}:${p("goodsId")}")
            }
            "user/offAccRecv" -> own(p("goodsId")).let {
                when (state(it)) {
                    0 -> fail("商品已下架")
                    2 -> fail("商品已卖出")
                }
                it.addProperty("goodsState", 0)
                it.addProperty("offSubState", 0)
                true
            }
            "order/qryPayGoodsEva" -> {
                val o = order(p("payId"))
                val g = goodsOf(o)
                val m = user(g.s("merId"))
                obj("saleUserHeadImg" to m?.s("headImg"), "saleUserNickName" to m?.s("nickName"), "payAmt" to o.s("orderAmt"),
                    "goodsImgs" to imgs(g), "labels" to g.get("labels"),
                    "evaluateList" to evaluations(listOf(o.s("payId"))).map { e ->
                        val u = user(e.s("uid"))
                        e.pick("score", "content", "createTime").apply { addProperty("nickName", u?.s("nickName")); addProperty("headImg", u?.s("headImg")) }
                    })
            }
            "user/openSrv" -> {
                val meal = arr("meals").firstOrNull { it.s("id") == p("mealId") } ?: fail("套餐不存在")
                val flag = when (meal.s("mealType")) { "1" -> "accBigSeller"; "2" -> "hireBigSeller"; else -> "permCoverMer" }
                pay(login(), meal.n("amt"), p("payType"), "开通业务") { me!!.addProperty(flag, 1) }
            }
            "order/payDepositAmt" -> {
                val total = db.getAsJsonObject("deposits").get(p("mealType"))?.asString?.toBigDecimal() ?: fail("保证金类型不存在")
                val key = "deposit${p("mealType")}"
                val due = total - login().n(key)
                if (due.signum() <= 0) fail("保证金已缴清")
                pay(me!!, due, p("payType"), "保证金") { me.addProperty(key, money(total)) }
            }
            "user/qryFeeConf" -> db.getAsJsonObject("fee")
            "user/qrySaleOrOffGoods" -> {
                val states = when (p("qryType")) { "1" -> listOf(1); "2" -> listOf(0); else -> listOf(0, 1) }
                page(arr("goods").filter {
                    it.s("merId") == login().s("uid") && !it.has("deleted") && state(it) in states && it.s("goodsTitle").contains(p("keywords"))
                }.sortedByDescending { it.s("createTime") }, p("current"))
            }
            "user/delOffGoods" -> own(p("goodsId")).let {
                if (state(it) != 0) fail("请先下架商品")
                it.addProperty("deleted", true)
                true
            }
            "user/reLineGoods" -> own(p("goodsId")).let {
                if (state(it) != 0) fail("商品不在下架状态")
                if (it.i("offSubState") == 1) fail("商品因违反规则被下架，不可再次上架")
                it.addProperty("goodsState", 1)
                true
            }
            "user/withdraw" -> {
                val u = login()
                val amt = p("amt").toBigDecimalOrNull() ?: fail("请输入提现金额")
                if (u.i("videoCheck") != 2) fail("请先完成视频认证")
                if (amt < BigDecimal.TEN) fail("最底单次金额为¥10.00")
                if (amt > u.n("balance")) fail("余额不足")
                u.addProperty("balance", money(u.n("balance") - amt))
                true
            }
            "user/stsToken" -> {
                login()
                // These keys are random strings that nothing here checks or expires; real STS
                // credentials expire, and OSS rejects requests signed with wrong keys.
                obj("securityToken" to newToken(), "accessKeyId" to "STS.${newToken().take(16)}", "accessKeySecret" to newToken(),
                    "endPoint" to base.trimEnd('/'), "bucketName" to BUCKET)
            }
            "user/cardImage" -> {
                login()
                p("path").split(',').filter { it.isNotBlank() }.ifEmpty { fail("图片不存在，请重新上传") }
                    .joinToString(",") { base + (stored(it) ?: fail("图片不存在，请重新上传")) }
            }
            "user/certCheck" -> {
                val u = login()
                val imgs = p("certImgs").split(',').filter { it.isNotBlank() }
                if (imgs.size != 2 || imgs.any { stored(it) == null }) fail("请上传证件正反面")
                checkMobile(p("phone"))
                u.addProperty("emergencyPhone", p("phone"))
                obj("applyNo" to "AP${System.currentTimeMillis()}${++seq}").also { applies[it.s("applyNo")] = u.s("uid") }
            }
            "user/submitVideoCheck" -> {
                val u = login()
                if (applies[p("applyNo")] != u.s("uid")) fail("认证申请不存在")
                stored(p("videoUrl")) ?: fail("视频不存在，请重新上传")
                u.addProperty("videoCheck", 1)
                u.addProperty("videoAuthFail", "")
                true
            }
            "order/payDetail", "order/cancelOrder" -> {
                val o = order(p("payId"))
                val g = goodsOf(o)
                if (login().s("uid") != o.s("buyerUid") && me!!.s("uid") != g.s("merId")) fail("订单不存在")
                if (ep.endsWith("payDetail")) return payDetail(o, g)
                if (o.i("state") != 1) fail("订单当前状态不可取消")
                o.addProperty("state", 0)
                g.addProperty("goodsState", 1)
                user(o.s("buyerUid"))?.let { it.addProperty("balance", money(it.n("balance") + o.n("orderAmt"))) }
                true
            }
            else -> fail("接口不存在", 404)
        }
    }
}
