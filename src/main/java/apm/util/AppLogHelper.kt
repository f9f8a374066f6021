/*
 * Gathers helpers for an analytics and crash-monitoring layer, plus DOM/XML and EPUB page builders
 * and a few reading-screen and coroutine-context utilities. The sending path runs from
 * sendLogAndApplyConfig: it builds headers with createDefaultHeaders, posts to each URL in turn,
 * and feeds the parsed JSON reply into updateServerTime and into the SendController's backoff,
 * frequency and block-list fields. httpPost and verifyEventWithServer use the same header helper.
 * Process-track lines are appended by writeTrackLine to a per-day file that getProcessTrackFile
 * builds lazily and caches in processTrackFile. loadAnrTraceByDay reads those same day folders
 * back. serializeNode recurses through a DOM tree, threading one shared prefix set through every
 * call.
 */
package apm.util

import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.widget.TextView
import applog.sdk.network.exception.HttpRetException
import biz.BizContext
import com.apm.applog.AppLog
import com.bumptech.glide.c_2
import com.weltatra.ztdh.app.read.page.ReadView
import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider
import common.ToastUtils
import device.identifier.IdProvider
import deviceid.OppoDeviceIdProvider
import app.util2.FileUtils
import io.noties.markwon.image.AsyncDrawableSpan
import io.noties.markwon.R
import java.io.BufferedReader
import java.io.Closeable
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.ParserConfigurationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import logger.LogUtil
import me.ag2s.epublib.domain.Resource
import oaid.OaidManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Attr
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import paystatus.ResultStatus
import process.ProcessUtils
import readpage.ReadCallback
import sender.SendController
import sorting.AnrTrace
import sorting.OnClickHandler
import sorting.StartupRecord
import stat.EventRecorder
import tasks.IndexedTask
import verify.VerifyTask
import xml.LocalEntityResolver
import xml.XmlSupport

object AppLogHelper {
    @JvmField
    var cachedValue: String? = null

    /**
     * Read by position: httpPost uses index 1, so reordering the array changes the method it
     * sends.
     */
    @JvmField
    val HTTP_METHODS =
        arrayOf("GET", "POST")
    @JvmField
    val COMMON_QUERY_KEYS =
        arrayOf("aid", "version_code", "ab_version", "iid", "device_platform")
    /**
     * appendEncryptedInfo walks exactly the first four entries, because its loop bound is the
     * literal 4, and keeps those parameters readable on the rewritten URL.
     */
    @JvmField
    val ENCRYPTED_QUERY_KEYS =
        arrayOf("aid", "app_version", "tt_data", "device_id")

    /**
     * Last server/local clock pair written by updateServerTime; local_time is in seconds. It stays
     * null until some reply carries a positive server_time.
     */
    @JvmField
    var serverTimeInfo: JSONObject? = null

    /**
     * Reads an Android system property by reflection on the hidden SystemProperties.get(key, def).
     * An absent property gives def. A failure of the reflective call itself gives null instead,
     * which is why the callers in deviceRegistrar null-check the result.
     */
    @JvmStatic
    fun getSystemProperty(key: String, def: String): String? {
        var propertiesInvoke: String? = null
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getMethod =
                systemPropertiesClass.getMethod("get", String::class.java, String::class.java)
            // get is static, so the receiver passed to invoke is ignored.
            propertiesInvoke = getMethod.invoke(systemPropertiesClass, key, def) as String?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return propertiesInvoke
    }

    /**
     * Chooses an ID provider from Build.MANUFACTURER, lower-cased with the default locale and
     * compared to exact strings. Unmatched makers fall to a package probe. If that package is
     * installed, the provider built with 13 is returned; otherwise ROM system properties are
     * tested in order, with 24 as the last resort. The numeric arguments are passed through as
     * they stand. Several makers and properties share a value, so the order of checks decides
     * which provider is returned.
     */
    @JvmStatic
    fun deviceRegistrar(context: Context): IdProvider {
        val manufacturer =
            Build.MANUFACTURER.lowercase(Locale.getDefault())
        if (manufacturer == "huawei" || manufacturer == "tianyi") {
            return DeviceIdProvider(15, 0)
        }
        // hasHonorIdService picks between the two providers; the same test is repeated below for
        // the ro.build.version.magic property.
        if ((manufacturer == "honor")) {
            return if (DeviceIdProvider.hasHonorIdService(context)) DeviceIdProvider(
                14,
                0
            ) else DeviceIdProvider(15, 0)
        }
        if ((manufacturer == "xiaomi" || manufacturer == "redmi" || manufacturer == "blackshark") || (manufacturer == "meitu")) {
            return DeviceIdProvider(21, 0)
        }
        if ((manufacturer == "vivo")) {
            return DeviceIdProvider(20, 0)
        }
        if ((manufacturer == "oppo" || manufacturer == "realme" || manufacturer == "oneplus")) {
            return OppoDeviceIdProvider(context)
        }
        if ((manufacturer == "lenovo" || manufacturer == "motorola" || manufacturer == "zuk" || manufacturer == "motolora")) {
            return DeviceIdProvider(16, 0)
        }
        if ((manufacturer == "samsung")) {
            return DeviceIdProvider(19, 0)
        }
        if ((manufacturer == "meizu" || manufacturer == "mblu")) {
            return DeviceIdProvider(17, 0)
        }
        if ((manufacturer == "nubia")) {
            return DeviceIdProvider(18, 0)
        }
        if ((manufacturer == "zte")) {
            return DeviceIdProvider(22, 0)
        }
        if ((manufacturer == "asus")) {
            return DeviceIdProvider(12, 0)
        }
        // 检测Coolpad
        try {
            // getPackageInfo throws NameNotFoundException when the package is missing, and only
            // that path runs the property probes. An installed package skips them all and reaches
            // the final return.
            context.packageManager.getPackageInfo("com.coolpad.deviceidsupport", PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // The first non-empty property wins. For example, a device that sets both
            // ro.build.version.emui and ro.miui.ui.version.name gets the provider for the former,
            // because it is tested first.
            val systemOs = getSystemProperty("ro.build.freeme.label", "")
            if (systemOs != null && systemOs.equals(
                    "freemeos",
                    ignoreCase = true
                )
            ) {
                return DeviceIdProvider(22, 0)
            }
            // This property defaults to "unknown" rather than empty, so the test is inverted: any
            // value other than unknown (in any case) counts as present, and a failed read (null)
            // counts as absent.
            val deepOsName = getSystemProperty("ro.ssui.product", "unknown")
            if (deepOsName != null && !deepOsName.equals("unknown", ignoreCase = true)) {
                return DeviceIdProvider(22, 0)
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""))) {
                return DeviceIdProvider(15, 0)
            } else if (!TextUtils.isEmpty(
                    getSystemProperty(
                        "hw_sc.build.platform.version",
                        ""
                    )
                )
            ) {
                return DeviceIdProvider(15, 0)
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.magic", ""))) {
                return if (DeviceIdProvider.hasHonorIdService(context)) DeviceIdProvider(
                    14,
                    0
                ) else DeviceIdProvider(15, 0)
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""))) {
                return DeviceIdProvider(21, 0)
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version", ""))) {
                return DeviceIdProvider(20, 0)
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom", ""))) {
                return OppoDeviceIdProvider(context)
            } else {
                // Neither the maker string nor any probed property matched.
                return DeviceIdProvider(24, 0)
            }
        }
        // Reached only when the probe package is installed.
        return DeviceIdProvider(13, 0)
    }

    @JvmStatic
    fun recordEvent(config: BizContext?, category: String?, event: String?, label: String?) {
        // A null context drops the entry silently; otherwise it is recorded as an error with
        // category, event and label passed through unchanged.
        if (config == null) return
        config.recorder.recordError(category, event, label)
    }

    @JvmStatic
    @Synchronized
    fun storeTrackValue(context: Context?, config: BizContext?, key: String?, value: String?) {
        if (context != null && config != null) {
            SPHelper.put(context, config.recorder, key, value)
        }
    }

    /**
     * Accepts 13 to 128 characters, each a hex digit in either case or '-'. A null gives length 0
     * and fails the range. Example: "0123456789abc" (13 characters) passes, the same string with a
     * 'g' fails, and a 12-character hex string fails on length.
     */
    @JvmStatic
    fun isValidDeviceId(deviceId: String?): Boolean {
        val length = deviceId?.length ?: 0
        if (deviceId != null && length in 13..128) {
            for (j in 0 until length) {
                val c = deviceId[j]
                if (!(c in '0'..'9' || c in 'a'..'f' || c in 'A'..'F' || c == '-')) {
                    return false
                }
            }
            return true
        } else {
            return false
        }
    }

    @JvmStatic
    fun randomRangeErrorMessage(from : Number, until : Number): String {
        // Half-open notation: from is included and until is excluded. The method only builds the
        // text; throwing is left to the caller.
        return "Random range is empty: [$from, $until)."
    }

    /**
     * 生成书籍信息页
     * @param title 书名
     * @param author 作者
     * @param intro 简介
     * @param kind 分类
     * @param wordCount 字数
     * @param bookInfoHtmlTemplate 模版文件
     * @param bookInfoHtmlFileName HTML文件路径
     * @return 生成后的资源文件
     */
    @JvmStatic
    fun makeBookInfoResource(
        title: String,
        author: String,
        intro: String?,
        kind: String?,
        wordCount: String?,
        bookInfoHtmlTemplate: String,
        bookInfoHtmlFileName: String
    ): Resource {
        // Each placeholder is replaced everywhere with String.replace, in the order shown, so an
        // earlier value that itself contains a later placeholder such as "{author}" is replaced
        // again. Values go in verbatim. A null kind, wordCount or intro becomes an empty string,
        // and intro passes through toHtmlParagraphs first.
        val string = bookInfoHtmlTemplate
            .replace("{name}", title)
            .replace("{author}", author)
            .replace("{kind}", kind ?: "")
            .replace("{wordCount}", wordCount ?: "")
            .replace("{intro}", c_2.toHtmlParagraphs(intro ?: ""))
        // Kotlin's toByteArray encodes in UTF-8.
        return Resource(string.toByteArray(), bookInfoHtmlFileName)
    }

    /**
     * 生成章节内容
     * @param title 章节名称
     * @param content 章节内容
     * @param contentHtml 模版文件
     * @param html_file_name HTML文件路径
     * @return 生成后的资源
     */
    @JvmStatic
    fun makeChapterResource(
        title: String,
        content: String,
        contentHtml: String,
        html_file_name: String
    ): Resource {
        // The untouched title is kept for {ori_title} before the rewrite below.
        val oriTitle = title
        var title = title
        // Only the first run of whitespace is replaced. Example: "Ch.3 Rain" becomes <span
        // class="chapter-sequence-number">Ch.3</span><br />Rain, while a title without whitespace
        // is inserted as it is.
        title = title.replaceFirst("\\s+".toRegex(), "</span><br />")
        // The opening span is added only after the closing tag has been inserted, so the markup
        // stays paired.
        if (title.contains("</span>")) {
            title = "<span class=\"chapter-sequence-number\">$title"
        }
        var chapterString = contentHtml.replace("{title}", title)
            .replace("{ori_title}", oriTitle)
            .replace("{content}", c_2.toHtmlParagraphs(content))
        return Resource(
            chapterString.toByteArray(),
            html_file_name
        )
    }

    /**
     * 将文档序列化为 XML 字符串
     */
    @JvmStatic
    fun documentToXmlString(document: Document): String {
        // The declaration is hard-coded as utf-8 and standalone=yes, whatever the parsed document
        // declared.
        val xml = StringBuilder(
            "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>"
        )
        // Recursion starts with an empty prefix set, and the root's own namespace serves as the
        // current default.
        xml.append(
            serializeNode(
                document.documentElement, HashSet(),
                document.documentElement.namespaceURI
            )
        )
        return xml.toString()
    }

    /**
     * Serializes a DOM node to text by recursion. An element writes its name, its attributes other
     * than xmlns ones, a default xmlns when needed, and xmlns:prefix for each prefix not yet in
     * definedPrefix. The set is shared down the recursion so descendants don't redeclare an
     * ancestor's prefix. Prefixes added here are removed after the children, so siblings see the
     * set as it was. Other nodes write their escaped value, and a null node gives "".
     */
    @JvmStatic
    fun serializeNode(
        node: Node?,
        definedPrefix: HashSet<String>, currentDefault: String?
    ): String {
        val xml = StringBuilder()
        if (node == null) {
            return ""
        }
        if (node is Element) {
            xml.append("<").append(node.nodeName)
            // Prefixes first declared on this element, mapped to their namespace URIs; they are
            // added to and later removed from definedPrefix.
            val xmlns: MutableMap<String, String> = HashMap()
            if (node.prefix != null && !definedPrefix
                    .contains(node.prefix)
            ) {
                xmlns[node.prefix] = node.namespaceURI
            }
            if (node.hasAttributes()) {
                val attrs = node.attributes
                for (i in 0 until attrs.length) {
                    val item = attrs.item(i)
                    // Existing xmlns attributes are skipped; declarations are regenerated from the
                    // prefixes and namespaces actually in use, so each is written once.
                    if (item.nodeName.startsWith("xmlns")) {
                        continue
                    }
                    if (item.prefix != null && !definedPrefix.contains(item.prefix)) {
                        xmlns[item.prefix] = item.namespaceURI
                    }
                    xml.append(" ").append(item.nodeName).append("=\"")
                        .append(item.nodeValue)
                        .append("\"")
                }
            }
            // add current namespace
            if (currentDefault != null && !xmlns.containsValue(currentDefault)
                && currentDefault != node.parentNode.namespaceURI
            ) {
                // Written only when the default differs from the parent's and is not already bound
                // to a prefix here. For the root, parentNode is the Document, whose namespaceURI
                // is null, so a namespaced root always gets xmlns while children in the same
                // namespace do not.
                xml.append(" xmlns=\"").append(currentDefault).append("\"")
            }
            val iterator: Iterator<*> = xmlns.entries.iterator()
            while (iterator.hasNext()) {
                val (xmlPrefix, xmlNamespace) = iterator.next() as Map.Entry<String, String>
                xml.append(" xmlns:").append(xmlPrefix).append("=\"")
                    .append(xmlNamespace)
                    .append("\"")
                // Recorded so nested elements skip this declaration.
                definedPrefix.add(xmlPrefix)
            }
            val children = node.childNodes
            var i = 0
            // Decides between a self-closing tag and an open/close pair: an element whose children
            // are all attribute-typed, or that has none, gets "/>".
            while (i < children.length && children.item(i)
                    .nodeType == Node.ATTRIBUTE_NODE
            ) {
                i++
            }
            if (i < children.length) {
                xml.append(">")
                // Restarts at 0 so that every child is serialized; each child's own namespace
                // becomes its current default.
                i = 0
                while (i < children.length) {
                    xml.append(
                        serializeNode(
                            children.item(i), definedPrefix,
                            children.item(i).namespaceURI
                        )
                    )
                    i++
                }
                xml.append("</").append(node.nodeName).append(">")
            } else {
                xml.append("/>")
            }
            // remove namespace from cached list
            for (ns in xmlns.keys) {
                // Undeclares this element's prefixes for the following siblings, which share the
                // same set.
                definedPrefix.remove(ns)
            }
        } else {
            if (node.nodeValue != null) {
                // Apostrophes and quotes are escaped only for Attr nodes; text keeps them as they
                // are.
                xml.append(escapeXml(node.nodeValue, node is Attr))
            }
        }
        return xml.toString()
    }

    @JvmStatic
    fun escapeXml(s: String, escapeApostrophe: Boolean): String {
        var s = s
        // '&' has to be replaced first, or the '&' of the entities added below would be escaped
        // again. "a<b & c" gives "a&lt;b &amp; c".
        s = s.replace("&", "&amp;")
        s = s.replace("<", "&lt;")
        s = s.replace(">", "&gt;")
        // Quotes matter only inside attribute values, so they are escaped only when asked.
        if (escapeApostrophe) {
            s = s.replace("'", "&apos;")
            s = s.replace("\"", "&quot;")
        }
        return s
    }

    @JvmStatic
    fun getDrawableSpans(view: TextView): Array<AsyncDrawableSpan>? {
        // Returns null, not an empty array, for empty or unstyled text; otherwise every
        // AsyncDrawableSpan over the full text range.
        val text = view.text
        val length = text?.length ?: 0
        if (length != 0 && text is Spanned) {
            return text.getSpans(0, length, AsyncDrawableSpan::class.java)
        }
        return null
    }

    // 仅在记录过文本哈希时解除图片回调
    @JvmStatic
    fun unscheduleDrawables(view: TextView) {
        // The tag doubles as a marker that drawables were scheduled; clearing it first makes a
        // repeated call return at once.
        if (view.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode) == null) {
            return
        }
        view.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, null)
        val spans = getDrawableSpans(view)
        if (spans != null && spans.isNotEmpty()) {
            for (span in spans) {
                span.drawable.setCallback2(null)
            }
        }
    }

    // 掩码第二位决定刷新参数
    @JvmStatic
    fun refreshContent(callback: ReadCallback, mask: Int) {
        // Example: mask 2 or 3 gives true, and mask 0 or 1 gives false. The cast below throws
        // ClassCastException unless callback is a ReadView.
        val flag = (mask and 2) != 0
        (callback as ReadView).updateContent(0, flag)
    }

    /**
     * [refreshContent] under the name the reading screens call it by.
     */
    @JvmStatic
    fun refreshReadView(callback: ReadCallback, mask: Int) = refreshContent(callback, mask)

    // 任一作用域返回 null 时整体返回 null
    @JvmStatic
    fun collectNamesOrNull(scopes: Iterable<MemberScope>): HashSet<Any?>? {
        // Names repeated across scopes collapse in the set; an empty iterable of scopes gives an
        // empty set, not null.
        val set = HashSet<Any?>()
        for (scope in scopes) {
            val names = scope.classifierNames as Iterable<*>? ?: return null
            set.addAll(names)
        }
        return set
    }

    /**
     * Parses the resource's reader into a DOM using LocalEntityResolver for external entities. A
     * null resource or reader returns null without parsing. IOException and SAXException from
     * parse reach the caller.
     */
    @JvmStatic
    @Throws(IOException::class, SAXException::class)
    fun parseDocument(resource: Resource?): Document? {
        var builder: DocumentBuilder? = null
        try {
            builder = XmlSupport.documentBuilderFactory.newDocumentBuilder()
            builder.setEntityResolver(LocalEntityResolver())
        } catch (e: ParserConfigurationException) {
            e.message
        }
        val reader = resource?.reader
        val source = if (reader != null) InputSource(reader) else null
        return if (source != null) builder!!.parse(source) else null
    }

    /**
     * Concatenates only the direct TEXT_NODE children, unlike DOM's own getTextContent; CDATA and
     * text inside nested elements are left out. Example: <p>a<b>x</b>c</p> gives "ac".
     */
    @JvmStatic
    fun getTextContent(node: Node): String {
        val buffer = StringBuffer()
        val childNodes = node.childNodes
        for (i in 0 until childNodes.length) {
            val child = childNodes.item(i)
            if (child.nodeType == Node.TEXT_NODE) {
                buffer.append(child.nodeValue)
            }
        }
        return buffer.toString()
    }

    /**
     * Peels off enhancement wrappers down to the origin type, then wraps that in a
     * *WithEnhancement of the matching kind, carrying the given origin as its enhancement.
     */
    @JvmStatic
    fun substituteOriginDeep(type: UnwrappedType, origin: KotlinType?): UnwrappedType {
        // Enhanced types are unwrapped through origin, one level per call, before substituting.
        if (type is TypeWithEnhancement) {
            return substituteOriginDeep(type.origin, origin)
        }
        // With no abbreviation the unwrapped type comes back unchanged. Non-simple, non-flexible types
        // throw.
        val abbreviation = origin ?: return type
        // An equal type is returned as is instead of being wrapped with itself.
        if (abbreviation == type) return type
        return when (type) {
            is SimpleType -> SimpleTypeWithEnhancement(type, abbreviation)
            is FlexibleType -> FlexibleTypeWithEnhancement(type, abbreviation)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * A type that is not a TypeWithEnhancement gives null, which makes substituteOriginDeep return
     * its input without wrapping.
     */
    @JvmStatic
    fun getAbbreviation(type: KotlinType): KotlinType? {
        return if (type is TypeWithEnhancement) type.enhancement else null
    }

    @JvmStatic
    fun inheritFromOrigin(type: UnwrappedType, origin: KotlinType): UnwrappedType {
        // Example: when origin carries no enhancement, type comes back with only its own
        // enhancement layers removed.
        return substituteOriginDeep(type, getAbbreviation(origin))
    }

    @JvmStatic
    fun copyWithOaid(header: JSONObject?): JSONObject? {
        var header = header
        if (header != null) {
            val copy = JSONObject()
            copyAllKeys(copy, header)
            header = copy
            try {
                var oaidObject = copy.optJSONObject("oaid")
                val oaidProvider = OaidManager.provider
                var oaid = oaidObject?.optString("id", null)
                if (!TextUtils.isEmpty(oaid)) {
                    copy.put("oaid", oaid)
                }
            } catch (e: Exception) {
                LogUtil.logError(e)
            }
        }
        return header
    }

    @JvmStatic
    fun appendEnumElement(doc: Document, parent: Element, enumExpr: Enum<*>): Element {
        // The element name is the enum's toString(), normally its constant name; a name that is
        // not valid in XML makes createElement throw DOMException.
        val elem: Element = doc.createElement(enumExpr.toString())
        parent.appendChild(elem)
        return elem
    }

    @JvmStatic
    fun appendOptionalElement(
        doc: Document, parent: Element, enumExpr: Enum<*>, obj: Any?
    ) {
        // A null value creates no element, whereas appendElement would add an empty one.
        val name: String = enumExpr.toString()
        if (obj != null) {
            appendElement(doc, parent, name, obj, null)
        }
    }

    @JvmStatic
    fun appendElement(
        doc: Document, parent: Element,
        name: String?, obj: Any?, namespace: String?
    ): Element {
        // createElementNS is used only when a namespace is given. The value is stored as a text
        // node through toString(), and serializeNode escapes it later.
        val element = if (namespace == null) doc.createElement(name) else doc.createElementNS(
            namespace,
            name
        )
        if (obj != null) {
            element.appendChild(doc.createTextNode(obj.toString()))
        }
        parent.appendChild(element)
        return element
    }

    // <editor-fold desc="tools">
    @JvmStatic
    fun getProcessTrackFile(): File? {
        // Built once and cached, so later calls return the same file even after the day changes.
        // The path is <storage>/apminsight/ProcessTrack/<whole days since the epoch>/<process name
        // with ':' as '_'>.txt. Example: now = 90,000,000 ms gives day 1, so "app:push" maps to
        // .../ProcessTrack/1/app_push.txt. When the process name is null, null is returned and
        // nothing is cached.
        if (processTrackFile == null) {
            val context = com.apm.insight.g_2.a
            val nowTime = System.currentTimeMillis()
            val processName = ProcessUtils.getProcessName() ?: return null
            processTrackFile =
                File(
                    ToastUtils.getStorageDir(com.apm.insight.g_2.a),
                    ("apminsight/ProcessTrack/" + (nowTime - (nowTime % 86400000L)) / 86400000L + "/" + processName.replace(
                        ':',
                        '_'
                    ) + ".txt")
                )
            // Posted only when the file is first created, with a delay of 15000 ms.
            OnClickHandler.getInstance().postDelayed(IndexedTask(6), 15000L)
        }
        return processTrackFile
    }

    /**
     * Cache filled by getProcessTrackFile; it is null until the first successful lookup.
     */
    @JvmField
    var processTrackFile: File? = null

    @JvmStatic
    fun getProcessTrackDir(timestamp: Long): File {
        // Same day folder as getProcessTrackFile, for any timestamp; days are counted as whole
        // 86,400,000 ms periods since the epoch.
        return File(
            ToastUtils.getStorageDir(com.apm.insight.g_2.a),
            ("apminsight/ProcessTrack/" + ((timestamp - (timestamp % 86400000L)) / 86400000L))
        )
    }

    @JvmStatic
    fun isStartupTimeout(): Boolean {
        val record = StartupRecord.getInstance()
        // A startTime of -1 means no startup was recorded, and that never counts as a timeout.
        // Otherwise the result is true once more than 5000 ms of uptime has passed, so startTime
        // has to come from SystemClock.uptimeMillis.
        return if (record.startTime == -1L) {
            false
        } else {
            SystemClock.uptimeMillis() - record.startTime > 5000L
        }
    }

    @JvmStatic
    fun loadAnrTraceByDay(timestamp: Long): HashMap<String, AnrTrace> {
        // Maps process name to the newest anr_trace line in each of that day's files; the key
        // restores ':' from '_' and drops ".txt". A missing folder gives an empty map, and a file
        // that throws IOException is skipped.
        val result = HashMap<String, AnrTrace>()
        val dir =
            File(
                ToastUtils.getStorageDir(com.apm.insight.g_2.a),
                ("apminsight/ProcessTrack/" + ((timestamp - (timestamp % 86400000L)) / 86400000L))
            )
        val fileList = dir.list() ?: return result
        for (fileName in fileList) {
            val file = File(dir, fileName)
            val length = file.length()
            try {
                // Files over 1 MB are read only from length - 512 KB. Example: 2,000,000 bytes
                // gives offset 1,475,712.
                val array = FileUtils.readJsonLines(
                    file,
                    if (length > 1048576L) length - 524288L else 0L
                )
                // Walks backwards so the last matching line wins.
                for (idx in array.length() - 1 downTo 0) {
                    val line = array.optString(idx)
                    if (!TextUtils.isEmpty(line) && line.startsWith("anr_trace")) {
                        result.put(fileName.replace('_', ':').replace(".txt", ""), AnrTrace(line))
                        break
                    }
                }
            } catch (ignore: IOException) {
            }
        }
        return result
    }

    @JvmStatic
    fun writeTrackLine(key: String, value: String) {
        // Appends lines of the form "key value epochMillis". Nothing is written when no file can
        // be resolved, and every Throwable is swallowed so tracking failures don't reach the
        // caller.
        try {
            val file: File? = getProcessTrackFile()
            if (file != null) {
                FileUtils.writeText(
                    file,
                    "$key $value ${System.currentTimeMillis()}\n",
                    true
                )
            }
        } catch (t: Throwable) {
        }
    }

    @JvmStatic
    fun getContextElement(
        element: CoroutineContext.Element,
        key: CoroutineContext.Key<*>
    ): CoroutineContext.Element? {
        // Single-element form of CoroutineContext.get: the element itself when the keys match,
        // otherwise null.
        return if (element.key == key) element else null
    }

    @JvmStatic
    fun minusContextKey(
        element: CoroutineContext.Element,
        key: CoroutineContext.Key<*>
    ): CoroutineContext {
        // Removing a lone element's own key leaves EmptyCoroutineContext; any other key leaves the
        // element.
        return if (element.key == key) EmptyCoroutineContext else element
    }

    @JvmStatic
    fun plusContextElement(
        context: CoroutineContext,
        element: CoroutineContext.Element
    ): CoroutineContext {
        // Folding starts from element and adds each existing item after it. With
        // CoroutineContext.plus the right side replaces an equal key, so an item already in
        // context overrides element. Example: context holding dispatcher A plus element dispatcher
        // B keeps A.
        return if (context !== EmptyCoroutineContext) {
            context.fold<CoroutineContext>(element) { acc, item -> acc + item }
        } else {
            element
        }
    }

    // </editor-fold>
    @JvmStatic
    fun copyAllKeys(target: JSONObject, source: JSONObject) {
        // Shallow copy: nested objects and arrays are shared with source, and keys already in
        // target are overwritten. A JSONException stops copying partway and is only logged.
        try {
            val keys: MutableIterator<String> = source.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                target.put(key, source.opt(key))
            }
        } catch (e: JSONException) {
            LogUtil.logError(e)
        }
    }

    @JvmStatic
    fun isNonZeroValue(value: String?): Boolean {
        // True only for a non-empty string other than "unknown" or "null" (in any case) that holds
        // some character other than '0'. Example: "0000" gives false, "00a0" gives true and "NULL"
        // gives false.
        if (!TextUtils.isEmpty(value) && !"unknown".equals(value, ignoreCase = true)
            && !"Null".equals(value, ignoreCase = true)
        ) {
            for (i in value!!.indices) {
                if ('0' != value[i]) {
                    return true
                }
            }
            return false
        } else {
            return false
        }
    }

    @JvmStatic
    fun getResultValue(result: String, key: String): String? {
        try {
            // Matches key={value} only at the start or right after ';', and takes the shortest run
            // up to the first '}'. Example: result "a={1};b={}" with key "b" gives "". A missing
            // key gives "?".
            val matcher = Pattern.compile("(^|;)$key=\\{([^}]*?)\\}").matcher(result)
            if (matcher.find()) {
                return matcher.group(2)
            }
        } catch (e: Throwable) {
            CommonUtils.printError(e)
        }
        return "?"
    }

    /**
     * Sends body with POST and accepts gzip. On a 200 reply the text is parsed as JSON and a
     * Set-Cookie field is added; text that isn't JSON is returned raw. Any other status throws
     * HttpRetException with that status. Other failures are logged and give whatever result held
     * at that point, possibly null. Both streams are closed in finally.
     */
    @JvmStatic
    @Throws(HttpRetException::class)
    fun httpPost(url: String?, headers: HashMap<String, String>?, body: ByteArray?): String? {
        var result: String? = null
        var outStream: DataOutputStream? = null
        var reader: BufferedReader? = null
        if (LogUtil.debugEnabled) {
            LogUtil.logDebug("http: $url", null)
            if (headers != null) {
                for ((key, value) in headers) {
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        // 请求头的值可能含令牌或 Cookie，只输出键名
                        LogUtil.logDebug("http headers key:$key", null)
                    }
                }
            }
            if (body != null) {
                LogUtil.logDebug("http data length:" + body.size, null)
            }
        }
        try {
            val u = URL(url)
            val conn = u.openConnection() as HttpURLConnection
            com.bytedance.apm.common.utility.b.c(conn)

            conn.doOutput = true
            // Index 1 of HTTP_METHODS, that is POST.
            conn.requestMethod = HTTP_METHODS[1]
            if (headers != null && headers.isNotEmpty()) {
                for ((key, value) in headers) {
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        conn.addRequestProperty(key, value)
                    }
                }
            }
            // Set after the caller's headers, so it replaces any Accept-Encoding the caller
            // passed.
            conn.setRequestProperty("Accept-Encoding", "gzip")
            // A null or empty body opens no output stream.
            if (body != null && body.size > 0) {
                outStream = DataOutputStream(conn.outputStream)
                outStream.write(body)
                outStream.flush()
                outStream.close()
            }
            // Reading responseCode sends the request if writing the body has not already done so.
            val code = conn.responseCode
            if (code == HttpURLConnection.HTTP_OK) {
                // contentLength is -1 when unknown, which also passes; a declared length of 10240
                // or more leaves the body unread and result null.
                if (conn.contentLength < 10240) {
                    val inStream: InputStream = conn.inputStream
                    reader = if ("gzip".equals(
                            conn.contentEncoding,
                            ignoreCase = true
                        )
                    ) {
                        BufferedReader(
                            InputStreamReader(GZIPInputStream(inStream))
                        )
                    } else {
                        BufferedReader(
                            InputStreamReader(inStream)
                        )
                    }
                    // available() only sets the builder's starting capacity.
                    val sb = StringBuilder(inStream.available())
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        // Each line gets a "\n", including the last.
                        sb.append(line).append("\n")
                    }
                    result = sb.toString()
                    // 处理 Set-Cookie
                    val obj = JSONObject(result)
                    // With a null header value, JSONObject.put removes the key instead of storing
                    // null.
                    obj.put("Set-Cookie", conn.getHeaderField("Set-Cookie"))
                    result = obj.toString()
                } else {
                    LogUtil.logError(null)
                }
                val xAuthBlockHeader = conn.getHeaderField("X-Auth-Block")
                if (!TextUtils.isEmpty(xAuthBlockHeader)) {
                    LogUtil.logDebug("Http repose has X-Auth-Block : $xAuthBlockHeader", null)
                }
            } else {
                // Thrown inside the try; the catch logs it and then rethrows it.
                throw HttpRetException(code, conn.responseMessage)
            }
        } catch (e: Throwable) {
            LogUtil.logError(e)
            if (e is HttpRetException) {
                throw e
            }
        } finally {
            closeQuietly(outStream)
            closeQuietly(reader)
        }
        return result
    }

    @JvmStatic
    fun createDefaultHeaders(): HashMap<String, String> {
        // Content headers follow AppLog's encrypt-and-compress switch; callers add auth and other
        // headers afterwards.
        val headers = HashMap<String, String>(4)
        if (AppLog.getEncryptAndCompress()) {
            headers["Content-Type"] = "application/octet-stream;tt-data=a"
            headers["Content-Encoding"] = "gzip"
        } else {
            headers["Content-Type"] = "application/json; charset=utf-8"
        }
        return headers
    }

    /**
     * Tries each URL in order until one acknowledges the batch, then tunes controller from the
     * last reply that parsed. Returns 200 for success, 101 when magic_tag matches but message
     * differs, and 102 for other replies or none. A thrown HttpRetException contributes its own
     * status, and the last attempt decides the value.
     */
    @JvmStatic
    fun sendLogAndApplyConfig(urls: Array<String>, body: ByteArray?, controller: SendController): Int {
        val headers = createDefaultHeaders()
        headers["x-auth-token"] = controller.config.token
        val config = controller.config
        headers["aid"] = config.aid
        var responseCode = 102
        var json: JSONObject? = null
        for (url in urls) {
            try {
                val response = AppLog.getNetClient().c(url, headers, body)
                val responseBody =
                    if (response.code == 200 && response.body != null) String(response.body) else null
                if (!TextUtils.isEmpty(responseBody)) {
                    json = JSONObject(responseBody)
                    updateServerTime(json)
                    // magic_tag marks a genuine log reply, and only a "success" message stops the
                    // loop early.
                    if ("ss_app_log" == json.optString("magic_tag")) {
                        if ("success" == json.optString("message")) {
                            responseCode = 200
                            break
                        }
                        responseCode = 101
                    } else {
                        responseCode = 102
                    }
                }
            } catch (ex: Exception) {
                if (ex is HttpRetException) {
                    responseCode = ex.code
                    // With congestion control on, a 5xx stops trying further URLs; any other HTTP
                    // error moves on to the next URL.
                    if (config.isCongestionControlEnable && responseCode >= 500 && responseCode < 600) {
                        break
                    }
                } else {
                    LogUtil.logError(ex)
                }
            }
        }
        // json is the last reply that parsed, even one from an unacknowledged URL, so its settings
        // are applied as well.
        if (json != null) {
            controller.backoffRatio = json.optInt("backoff_ratio", 0)
            // backoff_ratio is accepted only in 0..10000; anything outside that range resets it to
            // 0.
            if (controller.backoffRatio < 0 || controller.backoffRatio > 10000) {
                controller.backoffRatio = 0
            }
            // Example: with ratio 500 and no max_request_frequency, the frequency is 1. With ratio
            // 0 and a frequency of 40, the value is outside 1..27 and falls back to 27.
            var defaultMaxRequestFrequency =
                if (controller.backoffRatio > 0) 1 else 27
            controller.maxRequestFrequency = json.optInt(
                "max_request_frequency", defaultMaxRequestFrequency
            )
            if (controller.maxRequestFrequency < 1 ||
                controller.maxRequestFrequency > 27
            ) {
                controller.maxRequestFrequency = defaultMaxRequestFrequency
            }
            // A window starts only when none is open; an open window keeps its start time and
            // count. A ratio of 0 closes it.
            if (controller.backoffRatio > 0 && controller.backoffWindowStartTime == 0L) {
                controller.backoffWindowStartTime = System.currentTimeMillis()
                controller.backoffWindowSendCount = 1
            } else if (controller.backoffRatio == 0) {
                controller.backoffWindowStartTime = 0L
                controller.backoffWindowSendCount = 0
            }
            // The server sends seconds and the value is stored in milliseconds. Example: 30 gives
            // 30000.
            controller.eventIntervalFromLogResp = json.optLong("batch_event_interval", 0L) * 1000L
            LogUtil.logDebug("updateLogRespConfig mBackoffRatio: " + controller.backoffRatio +
                    ", mMaxRequestFrequency: " + controller.maxRequestFrequency +
                    ", mBackoffWindowStartTime: " + controller.backoffWindowStartTime +
                    ", mBackoffWindowSendCount: " + controller.backoffWindowSendCount +
                    ", mEventIntervalFromLogResp: " + controller.eventIntervalFromLogResp, null)
            // Entries are only added to the controller's sets here, so the block lists grow across
            // replies.
            val blockObj = json.optJSONObject("blocklist")
            if (blockObj != null) {
                var kvList = HashSet<String?>()
                val kvArrayV1 = blockObj.optJSONArray("v1")
                var i: Int = 0
                var len: Int = kvArrayV1?.length() ?: 0
                var string: String? = null
                while (i < len) {
                    // Null and empty entries are skipped.
                    string = kvArrayV1!!.optString(i, null)
                    if (!TextUtils.isEmpty(string)) {
                        kvList.add(string)
                    }
                    ++i
                }
                var keyList = HashSet<String?>()
                val keyArrayV3 = blockObj.optJSONArray("v3")
                var len2: Int = keyArrayV3?.length() ?: 0
                i = 0
                while (i < len2) {
                    string = keyArrayV3!!.optString(i, null)
                    if (!TextUtils.isEmpty(string)) {
                        keyList.add(string)
                    }
                    ++i
                }
                controller.blockListV1.addAll(kvList)
                controller.blockListV3.addAll(keyList)
            }
        }
        return responseCode
    }

    @JvmStatic
    fun updateServerTime(header: JSONObject?) {
        try {
            // A null header throws from !! and is caught. That, and a zero or missing server_time,
            // all leave the previous serverTimeInfo in place.
            val serverTime = header!!.optLong("server_time")
            if (serverTime > 0L) {
                val serverTimeInfo = JSONObject()
                serverTimeInfo.put("server_time", serverTime)
                serverTimeInfo.put("local_time", System.currentTimeMillis() / 1000L)
                this.serverTimeInfo = serverTimeInfo
            }
        } catch (e: Exception) {
        }
    }

    /**
     * With the switch on, keeps aid, app_version, tt_data and device_id as plain parameters and
     * encodes the whole original query into tt_info. Example: ?aid=1&x=2 becomes
     * ?aid=1&tt_info=<Base64 of the encoded "aid=1&x=2">. An empty URL or the switch off returns
     * url unchanged.
     */
    @JvmStatic
    fun appendEncryptedInfo(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return url
        } else if (!AppLog.getEncryptAndCompress()) {
            return url
        } else {
            val uri = Uri.parse(url)
            val queryParam = uri.query
            val extraData = ArrayList<Pair<String, String>>()
            val keys = ENCRYPTED_QUERY_KEYS
            val len = 4
            var index = 0
            while (index < len) {
                val key = keys[index]
                val value = uri.getQueryParameter(key)
                if (!TextUtils.isEmpty(value)) {
                    extraData.add(Pair(key, value))
                }
                ++index
            }
            val builder = uri.buildUpon()
            builder.clearQuery()
            for (item in extraData) {
                builder.appendQueryParameter(item.first, item.second)
            }
            // uri.query is the decoded query string, taken before clearQuery.
            val paramBytes = PayloadEncoder.encode(queryParam)
            // Flag 8 is Base64.URL_SAFE, which uses '-' and '_' in place of '+' and '/'.
            val encodedParam = Base64.encode(paramBytes, 8)
            builder.appendQueryParameter("tt_info", String(encodedParam))
            return builder.build().toString()
        }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // Only IOException is swallowed; anything else thrown by close propagates.
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }
    }

    @JvmStatic
    fun reportBizValue(config: BizContext?, value: String?) {
        if (config != null) {
            // Recorded under the fixed category "biz"; a null context drops it.
            config.recorder.recordEvent("biz", value)
        }
    }

    @JvmStatic
    fun recordException(
        config: BizContext?, category: String?, event: String?, throwable: Throwable?
    ) {
        if (config != null) {
            // The throwable is turned into the error label by EventRecorder.describe.
            config.recorder.recordError(category, event, EventRecorder.describe(throwable))
        }
    }

    @JvmStatic
    fun recordExceptionWithMessage(
        config: BizContext?,
        event: String?,
        throwable: Throwable?,
        message: String?
    ) {
        // String concatenation turns a null message into "null: ...".
        if (config != null) {
            config.recorder.recordError(
                "biz",
                event,
                message + ": " + EventRecorder.describe(throwable)
            )
        }
    }

    @JvmStatic
    fun equalsOrBothEmpty(a: String?, b: String?): Boolean {
        // null and "" count as equal; otherwise plain equality. Example: (null, "") gives true,
        // ("a", "a") gives true and ("", "a") gives false.
        return TextUtils.isEmpty(a) && TextUtils.isEmpty(b) || a != null && a == b
    }

    @JvmStatic
    fun parsePayResult(config: BizContext?, result: String): HashMap<String, String> {
        // Defaults come from the CANCELED status, but a successful parse replaces the whole map,
        // so they survive only when parseKeyValueMap throws.
        val status = ResultStatus.fromCode(ResultStatus.CANCELED.code)
        var resultMap = HashMap<String, String>()
        resultMap.put("resultStatus", status.code.toString())
        resultMap.put("memo", status.memo)
        resultMap.put("result", "")
        try {
            resultMap = parseKeyValueMap(result)
        } catch (e: Throwable) {
            recordException(config, "biz", "FormatResultEx", e)
        }
        return resultMap
    }

    @JvmStatic
    fun parseKeyValueMap(result: String): HashMap<String, String> {
        // Splits on ';', and dropLastWhile removes trailing empty pieces, so a final ';' is
        // harmless. Example: "a={1};b={x}" gives {a=1, b=x}.
        val items = result.split(";").dropLastWhile { it.isEmpty() }
        val map = HashMap<String, String>()
        for (item in items) {
            // An item without "={" or without '}' throws StringIndexOutOfBoundsException, which
            // parsePayResult catches and records.
            val key = item.substring(0, item.indexOf("={"))
            val prefix = key + "={"
            // The value ends at the item's last '}', so braces inside a value are kept.
            val value = item.substring(
                item.indexOf(prefix) + prefix.length,
                item.lastIndexOf("}")
            )
            map[key] = value
        }
        return map
    }

    @JvmStatic
    @Synchronized
    fun persistSession(
        context: Context?, config: BizContext?, token: String?, prevUserId: String?
    ) {
        // Shares the object monitor with storeTrackValue. It builds a report from the recorder for
        // token and sends it with prevUserId; any Throwable is only printed.
        if (context != null && config != null) {
            try {
                val db = config.recorder.buildReport(token)
                ReportSender.send(context, db, prevUserId)
            } catch (t: Throwable) {
                CommonUtils.printError(t)
            }
        }
    }

    @JvmStatic
    fun recordKeyValue(config: BizContext?, category: String?, key: String?, value: String?) {
        if (config != null) {
            // Key and value are joined with '|', and a null shows as "null".
            config.recorder.recordEvent(category, "$key|$value")
        }
    }

    @JvmStatic
    fun intToBytes(value: Int): ByteArray {
        // Big-endian, most significant byte first. Example: 0x01020304 gives [1, 2, 3, 4]. A
        // negative remainder still yields the right low byte through toByte, so -1 gives four -1
        // bytes.
        val bytes = ByteArray(4)
        bytes[3] = (value % 256).toByte()
        bytes[2] = ((value shr 8) % 256).toByte()
        bytes[1] = ((value shr 16) % 256).toByte()
        bytes[0] = ((value shr 24) % 256).toByte()
        return bytes
    }

    @JvmStatic
    fun endTransactionSafely(db: SQLiteDatabase?) {
        // endTransaction throws IllegalStateException when no transaction is open; that and any
        // other Throwable are only logged.
        if (db != null) {
            try {
                db.endTransaction()
            } catch (e: Throwable) {
                LogUtil.logError(e)
            }
        }
    }

    /**
     * Posts the engine header, plus the event when given, under event_v3 and reads data.keep from
     * the reply. Any failure, including a null or malformed reply, returns false. When keep is
     * false, event verification is switched off for that app id with body passed along, and true
     * is still returned.
     */
    @JvmStatic
    fun verifyEventWithServer(config: VerifyTask, event: JSONObject?, body: String?): Boolean {
        val json = JSONObject()
        try {
            json.put("header", config.engine.getHeader())
            val eventList = JSONArray()
            if (event != null) {
                eventList.put(event)
            }
            json.put("event_v3", eventList)
        } catch (e: JSONException) {
        }
        val headers = createDefaultHeaders()
        // httpPost skips empty header values, so a null or empty body sends no Cookie header.
        headers["Cookie"] = body ?: ""
        val keep: Boolean
        try {
            val response = httpPost(
                "https://databyterangers.com.cn/simulator/mobile/log",
                headers,
                PayloadEncoder.encode(json.toString())
            )
            // httpPost's reply includes the added Set-Cookie field; a null reply makes JSONObject
            // throw, and the catch returns false.
            keep = JSONObject(response).getJSONObject("data").getBoolean("keep")
        } catch (ex: Exception) {
            return false
        }
        if (!keep) {
            AppLog.getInstance(config.engine.getAppId()).setRangersEventVerifyEnable(false, body)
        }
        return true
    }
}
