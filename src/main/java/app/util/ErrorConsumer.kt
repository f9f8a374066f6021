/*
 * Collects unrelated top-level helpers that share no state. One group works on Kotlin type and
 * declaration descriptors: it reads flexible-type bounds, escapes and joins names, renders
 * JVM-style signatures and collects override results into a LinkedHashSet. A second group handles
 * files and bytes: findCentralDirectory uses readFully to scan a ZIP's tail for its end record and
 * then parse the 24-byte trailer and id-keyed entries stored just before the central directory.
 * The rest are small Android helpers for system services, process-error text, metrics JSON, the
 * version code and the soft keyboard.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util2.FileUtils
import app.util2.MetricsData
import appcontext.AppContextHolder
import binary.ToastUtils
import device.identifier.BasePopupHolder
import device.identifier.BlockEntry
import device.identifier.DetailResponseHandler
import device.identifier.FreeSetInitializer
import device.identifier.SigningBlock
import e6.h_2
import javaclass.OwnerClassDescriptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.jvm.internal.impl.builtins.l_2
import kotlin.reflect.jvm.internal.impl.builtins.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.B_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.a0_2
import kotlin.reflect.jvm.internal.impl.descriptors.b
import kotlin.reflect.jvm.internal.impl.descriptors.f0_2
import kotlin.reflect.jvm.internal.impl.load.java.components.a_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.P_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.z_2
import kotlin.reflect.jvm.internal.impl.renderer.J_2
import kotlin.reflect.jvm.internal.impl.resolve.g_2
import kotlin.reflect.jvm.internal.impl.resolve.p_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.y_2
import kotlin.reflect.jvm.internal.impl.types.D0_2
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import logging.LogHolder
import names.Name
import org.json.JSONObject
import window.WindowUtil
import java.io.UnsupportedEncodingException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.Arrays

/**
 * Each segment is escaped, and a dot goes only between segments, so an empty list gives an empty
 * string.
 */
fun joinPathSegments(pathSegments: List<Name>): String {
    val sb = StringBuilder()
    for (name in pathSegments) {
        if (sb.isNotEmpty()) {
            sb.append(".")
        }
        sb.append(name.escapeIdentifier())
    }
    return sb.toString()
}

/**
 * Any Throwable raised while creating, intercepting or starting the coroutine is first passed to
 * completion as a failure and then rethrown, so the caller and the continuation both see it.
 */
@OptIn(InternalCoroutinesApi::class)
fun runSuspendWithCatch(transform: suspend (Any) -> Any, receiver: Any, completion: Continuation<Any>) {
    try {
        transform.createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}

/**
 * A FlexibleType yields its c member and a SimpleType is returned unchanged; any other unwrapped
 * kind throws NoWhenBranchMatchedException.
 */
val KotlinType.lowerBoundIfFlexible: SimpleType
    get() {
        val unwrapped: UnwrappedType = unwrap()
        return if (unwrapped is FlexibleType) {
            unwrapped.c
        } else {
            if (unwrapped is SimpleType) {
                unwrapped
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

var defaultText = ""

fun logDebugMessage(str: String) {
    com.apm.insight.g_2.g.isDebugMode()
}

fun logDebugStart() {
    com.apm.insight.g_2.g.isDebugMode()
}

/**
 * Looks the service up through the application-wide context from AppContextHolder, so no Context
 * parameter is needed; Context.getSystemService returns null for an unsupported name.
 */
fun getSystemServiceByName(name: String): Any? {
    return AppContextHolder.getContext().getSystemService(name)
}

/**
 * The three metrics_* keys are written first and data.writeTo can then add more; if any step
 * throws, the error is logged and the partly filled object is still returned.
 */
fun buildMetricsJson(data: MetricsData): JSONObject {
    val json = JSONObject()
    try {
        json.put("metrics_category", data.getCategory())
        json.put("metrics_name", data.getName())
        json.put("metrics_value", data.getValue())
        data.writeTo(json)
    } catch (e: Throwable) {
        LogHolder.getInstance().log(null, "JSON handle failed", e)
    }
    return json
}

/**
 * Returns -1 when the package lookup throws, so callers must treat -1 as "unknown" and not as a
 * real version.
 */
@Suppress("DEPRECATION")
fun getVersionCode(context: Context): Int {
    return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }
}

/**
 * "input_method" is the Context.INPUT_METHOD_SERVICE name; when no view has focus nothing is
 * called, so the !! is reached only when a focused view exists.
 */
fun hideSoftKeyboard(activity: Activity) {
    val currentFocus: View? = activity.currentFocus
    val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager?
    if (currentFocus != null) {
        inputMethodManager!!.showSoftInput(currentFocus, 2)
        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }
}

/**
 * When size equals step, only one message is used, e.g. size 0 and step 0 give "size 0 must be
 * greater than zero.", while size 3 and step -1 give the message naming both values.
 */
fun checkSizeAndStep(size: Int, step: Int) {
    if (size <= 0 || step <= 0) {
        val message: String =
            (if (size != step) "Both size $size and step $step must be greater than zero." else "size $size must be greater than zero.")
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * 是否为 FlexibleType
 */
val KotlinType.isFlexible: Boolean
    get() = unwrap() is FlexibleType

/**
 * The global flag com.apm.insight.g_2.r picks between a field-by-field dump of the error state and
 * a fixed placeholder block.
 */
fun formatProcessErrorState(processErrorStateInfo: ActivityManager.ProcessErrorStateInfo): String {
    return if (com.apm.insight.g_2.r) {
        "|------------- processErrorStateInfo--------------|\n" +
                "condition: ${processErrorStateInfo.condition}\n" +
                "processName: ${processErrorStateInfo.processName}\n" +
                "pid: ${processErrorStateInfo.pid}\n" +
                "uid: ${processErrorStateInfo.uid}\n" +
                "tag: ${processErrorStateInfo.tag}\n" +
                "shortMsg : ${processErrorStateInfo.shortMsg}\n" +
                "longMsg : ${processErrorStateInfo.longMsg}\n" +
                "-----------------------end----------------------------"
    } else {
        "|------------- processErrorStateInfo--------------|\ndisable anr info\n\"-----------------------end----------------------------\""
    }
}

/**
 * The cast to java.lang.String exposes getBytes(charsetName), which declares
 * UnsupportedEncodingException; it is wrapped in an unchecked RuntimeException.
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun toAsciiBytes(input: String): ByteArray {
    return try {
        (input as java.lang.String).getBytes("ASCII")
    } catch (e: UnsupportedEncodingException) {
        throw RuntimeException("ASCII not found!", e)
    }
}

/**
 * Delegates to FileUtils.mapType with fixed arguments P_2.k and h_2.b_3; the cast throws
 * ClassCastException if the result is not a z_2.
 */
fun KotlinType.mapToJvmType(): z_2 =
    FileUtils.mapType(this, P_2.k, h_2.b_3) as z_2

/**
 * 渲染签名 e.g. Fu(Ljava/lang/String;I)V , 前面是函数名, 然后是参数, 最后是返回类型
 */
fun B_2.renderJvmSignature(charSequence: Int): String {
    // Bit 1 of the flags adds the return type and bit 2 adds the name, so 3 gives both, 2 gives
    // only name plus parameter list, and 0 gives just the parenthesised parameters.
    val includeReturnType: Boolean = charSequence and 1 != 0
    val includeName: Boolean = charSequence and 2 != 0
    val sb = StringBuilder()
    if (includeName) {
        val name = if (this is ConstructorDescriptor) "<init>" else this.name.asString()
        sb.append(name)
    }
    sb.append("(")

    // A receiver, if present, is mapped before the value parameters, so an extension function's
    // signature lists it as the first parameter.
    val receiverParameter: ReceiverParameterDescriptor? = A()
    if (receiverParameter != null) {
        val type = receiverParameter.type
        sb.append(type.mapToJvmType())
    }

    for (parameter in valueParameters) {
        val parameterType: KotlinType = parameter.type
        sb.append(parameterType.mapToJvmType())
    }
    sb.append(")")

    if (includeReturnType) {
        // Constructors always end in "V". For other functions, "V" is written only when l_2.D
        // matches the return type against s_2.d, D0_2.f rejects it and the descriptor is not an
        // a0_2; every other case appends the mapped return type.
        if (this is ConstructorDescriptor) {
            sb.append("V")
        } else {
            val returnType = this.returnType!!
            val builtInsName: Name = l_2.e
            if (l_2.D(returnType, s_2.d)) {
                val returnType2 = this.returnType!!
                if (!D0_2.f(returnType2) && this !is a0_2) {
                    sb.append("V")
                } else {
                    sb.append(this.returnType!!.mapToJvmType())
                }
            } else {
                sb.append(this.returnType!!.mapToJvmType())
            }
        }
    }

    return sb.toString()
}

/**
 * Returns null when g_2.o accepts the descriptor, when it is not declared directly in a class,
 * when that class has a special name, or when its original is not an f0_2; otherwise flags 3
 * render name and return type for WindowUtil.buildSignature.
 */
val b.computeJvmSignature: String?
    get() {
        if (g_2.o(this)) {
            return null
        }
        val classDescriptor = containingDeclaration as? ClassDescriptor ?: return null
        if (classDescriptor.name.isSpecial) {
            return null
        }
        val original = original
        val function = original as? f0_2 ?: return null
        val jvmDescriptor = function.renderJvmSignature(3)
        return WindowUtil.buildSignature(classDescriptor, jvmDescriptor)
    }

/**
 * Only a class with exactly one constructor is searched; zero or several constructors give null,
 * as does a name no parameter has. The first parameter with an equal name wins.
 */
fun findConstructorParameter(name: Name, classDescriptor: ClassDescriptor): ValueParameterDescriptor? {
    val constructors = classDescriptor.constructors
    if (constructors.size != 1) return null
    val parameters = constructors.single().valueParameters
    for (parameter in parameters) {
        if (parameter.name == name) return parameter
    }
    return null
}

/**
 * Thin wrapper that fixes isStatic to false; resolveStaticOverrides below is the same with true.
 */
fun resolveNonStaticOverrides(
    name: Name,
    membersFromSupertypes: Collection<*>,
    membersFromCurrent: Collection<*>,
    classDescriptor: ClassDescriptor,
    errorReporter: y_2,
    overridingUtil: p_2
): LinkedHashSet<Any?> {
    return resolveOverridesImpl(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        errorReporter,
        overridingUtil,
        false
    )
}

fun resolveStaticOverrides(
    name: Name,
    membersFromSupertypes: Collection<*>,
    membersFromCurrent: AbstractCollection<*>,
    classDescriptor: OwnerClassDescriptor,
    errorReporter: y_2,
    overridingUtil: p_2
): LinkedHashSet<Any?> {
    return resolveOverridesImpl(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        errorReporter,
        overridingUtil,
        true
    )
}

/**
 * overridingUtil.h receives a new a_2 built from the error reporter, the result set and the static
 * flag; whatever is added to that set during the call is returned in insertion order, with
 * duplicates collapsed.
 */
fun resolveOverridesImpl(
    name: Name,
    membersFromSupertypes: Collection<*>,
    membersFromCurrent: Collection<*>,
    classDescriptor: ClassDescriptor,
    errorReporter: y_2,
    overridingUtil: p_2,
    isStatic: Boolean
): LinkedHashSet<Any?> {
    val result = LinkedHashSet<Any?>()

    overridingUtil.h(
        name, membersFromSupertypes, membersFromCurrent, classDescriptor,
        a_2(errorReporter, result, isStatic)
    )
    return result
}

/**
 * Uses positional reads, which do not move the channel's own position. It stops silently at end of
 * file, so a short file leaves the rest of buffer[offset, offset+length) unchanged and the caller
 * gets no error.
 */
fun readFully(channel: FileChannel, position: Long, buffer: ByteArray, offset: Int, length: Int) {
    val byteBuffer = ByteBuffer.wrap(buffer, offset, length)
    var totalBytesRead = 0
    while (totalBytesRead < length) {
        val bytesRead = channel.read(byteBuffer, position + totalBytesRead)
        if (bytesRead == -1) break
        totalBytesRead += bytesRead
    }
}

/**
 * Fields are compared by their toString forms, so a null field compares equal to another null and
 * to the text "null".
 */
fun isSameProcessErrorState(
    l: ActivityManager.ProcessErrorStateInfo,
    r: ActivityManager.ProcessErrorStateInfo
): Boolean {
    return (l.condition.toString() == r.condition.toString()
            && l.processName.toString() == r.processName.toString() && l.pid.toString() == r.pid.toString()
            && l.uid.toString() == r.uid.toString() && l.tag.toString() == r.tag.toString()
            && l.shortMsg.toString() == r.shortMsg.toString() && l.longMsg.toString() == r.longMsg.toString())
}

/**
 * An empty prefix always matches, and a prefix longer than the array never does.
 */
fun startsWithBytes(bytes: ByteArray, prefix: ByteArray): Boolean {
    return if (prefix.size > bytes.size) false else bytes.take(prefix.size).toByteArray()
        .contentEquals(prefix)
}

/**
 * Only the text between the first and second '=' is used and all double quotes are removed:
 * "k=\"v\"" gives v and "a=b=c" gives b, while "k=" splits to one piece after trailing empties are
 * dropped and gives null.
 */
fun parseQuotedValue(line: String): String? {
    // 与 Java 的 split 一致，去掉末尾的空串
    val s = line.split("=").dropLastWhile { it.isEmpty() }
    var result: String? = null
    if (s.size > 1) {
        result = s[1]
        if (result.contains("\"")) {
            result = result.replace("\"", "")
        }
    }
    return result
}

/**
 * Returns null when no end record is found. Otherwise it wraps the record together with the parsed
 * id-keyed block, or with null when that block is absent, malformed or too large.
 */
fun findCentralDirectory(reader: FileChannel): BasePopupHolder? {
    val wordBuffer = ByteArray(128)
    val totalZipSize = reader.size()

    // 中央目录结束探测
    var endRecord: DetailResponseHandler? = null
    // 22 bytes is the fixed record size used below, so a smaller file cannot hold a record.
    if (totalZipSize >= 22L) {
        // Windows are 128 bytes and each step moves back 106, so adjacent windows overlap by 22
        // bytes and a record is never split across them; the extra -step lets a final window start
        // below zero and cover byte 0.
        val step = 106L
        // 65557 is 22 plus 65535, the largest value the 16-bit masked comment length can take, so
        // no record can start earlier than this.
        val lowestStart =
            (if (totalZipSize > 65557L) totalZipSize - 65557L else 0L) - step

        // 从文件尾部开始，每次向前移动 step 字节读取一段
        var currentBufferStart = totalZipSize - 128
        search@ while (currentBufferStart >= lowestStart) {
            val bytesSkipped: Int
            // A window that starts before the file is zero-padded at the front. For example, a
            // 22-byte file gives start -106: bytes 0..105 are zeroed, the file fills 106..127, and
            // a match at i=106 yields recordOffset 0, and 0+22+0 equals the size of 22.
            if (currentBufferStart < 0L) {
                bytesSkipped = (-currentBufferStart).toInt()
                Arrays.fill(wordBuffer, 0, bytesSkipped, 0.toByte())
            } else {
                bytesSkipped = 0
            }
            readFully(
                reader,
                if (currentBufferStart < 0L) 0L else currentBufferStart,
                wordBuffer,
                bytesSkipped,
                128 - bytesSkipped
            )
            // 逆向查找当前缓冲区中的中央目录结束记录 (EOCD)
            for (i in 106 downTo 0) {
                if (wordBuffer[i].toInt() == 80
                    && wordBuffer[i + 1].toInt() == 75
                    && wordBuffer[i + 2].toInt() == 5
                    && wordBuffer[i + 3].toInt() == 6
                ) {
                    val byteOrder = ByteOrder.LITTLE_ENDIAN
                    val zipCommentLength =
                        ToastUtils.readShort(wordBuffer, i + 20, byteOrder).toInt() and 0xffff
                    val recordOffset = currentBufferStart + i

                    // 记录加上注释须正好结束于文件末尾
                    if (recordOffset + 22L + zipCommentLength == totalZipSize) {
                        val retVal = DetailResponseHandler()
                        retVal.comment = DetailResponseHandler.DEFAULT_COMMENT
                        retVal.recordOffset = recordOffset
                        // These values are read and thrown away; only the comment length and the
                        // central directory offset are kept.
                        ToastUtils.readShort(wordBuffer, i + 4, byteOrder)
                        ToastUtils.readShort(wordBuffer, i + 6, byteOrder)
                        ToastUtils.readShort(wordBuffer, i + 8, byteOrder)
                        ToastUtils.readShort(wordBuffer, i + 10, byteOrder)
                        ToastUtils.readInt(wordBuffer, i + 12, byteOrder)
                        retVal.centralDirectoryOffset =
                            ToastUtils.readInt(wordBuffer, i + 16, byteOrder).toLong() and 0xffffffffL
                        if (zipCommentLength > 0) {
                            val comment = ByteArray(zipCommentLength)
                            retVal.comment = comment
                            readFully(reader, retVal.recordOffset + 22L, comment, 0, zipCommentLength)
                        }
                        endRecord = retVal
                        break@search
                    }
                }
            }
            currentBufferStart -= step
        }
    }

    val retVal = endRecord ?: return null
    val centralDirectoryOffset = retVal.centralDirectoryOffset
    // An offset below 32 leaves no room for the 24-byte trailer plus an 8-byte leading size, so
    // the block is not parsed.
    if (centralDirectoryOffset < 32L) {
        return BasePopupHolder(null, retVal)
    }

    // 读取中央目录之前的 24 字节：块大小和两段魔数
    val sizeBuffer = ByteArray(24)
    // The 24 bytes are one 8-byte size followed by two 8-byte constants, all read with
    // little-endian order; the block is parsed only when both constants match.
    readFully(reader, centralDirectoryOffset - 24, sizeBuffer, 0, 24)
    val byteOrder = ByteOrder.LITTLE_ENDIAN
    val blockSize = ToastUtils.readLong(sizeBuffer, 0, byteOrder)
    val magicLo = ToastUtils.readLong(sizeBuffer, 8, byteOrder)
    val magicHi = ToastUtils.readLong(sizeBuffer, 16, byteOrder)
    if (magicLo == 2334950737559900225L && magicHi == 3617552046287187010L) {
        // Reads from blockStart a buffer 24 bytes shorter than size+8, so it holds the leading
        // size copy and the entries but not the trailer. The leading copy must equal the trailer's
        // size or the block is dropped.
        var totalBlockSize = (8L + blockSize).toInt()
        val totalBlockSizeLong = totalBlockSize.toLong()
        val blockStart = retVal.centralDirectoryOffset - totalBlockSizeLong
        if (totalBlockSize >= 32 && blockStart >= 0L) {
            // Blocks larger than 20 MiB (20971520 bytes) are not loaded into memory.
            if (totalBlockSizeLong > 20971520L) {
                return BasePopupHolder(null, retVal)
            }
            totalBlockSize -= 24
            val t: ByteBuffer = ByteBuffer.allocate(totalBlockSize)
            t.order(byteOrder)
            var readPosition = blockStart
            var bytesRead = 0
            while (t.hasRemaining()) {
                val read = reader.read(t, readPosition)
                if (read == -1) break
                readPosition += read.toLong()
                bytesRead += read
            }
            if (bytesRead == t.capacity() && ((t as Buffer).flip() as ByteBuffer).getLong() == blockSize) {
                val signingData = SigningBlock(blockStart)
                // 逐条读取 (长度, id, 内容)，相同 id 的后者替换前者
                entries@ while (t.remaining() >= 12) {
                    val recordSize = t.getLong()
                    val id = t.getInt()
                    var payloadSize = (recordSize - 4L).toInt()
                    if (payloadSize < 0 || payloadSize > t.remaining()) {
                        break
                    }
                    val payload = ByteArray(payloadSize)
                    t.get(payload, 0, payloadSize)
                    // Each entry is stored again as its full 12+payload byte form, with the length
                    // rewritten as payload+4 and the id, in little-endian order.
                    val entryBytes = ByteArray(payloadSize + 12)
                    val entryBuffer = ByteBuffer.wrap(entryBytes).order(ByteOrder.LITTLE_ENDIAN)
                    payloadSize += 4
                    entryBuffer.putLong(payloadSize.toLong()).putInt(id)
                    entryBuffer.put(payload)
                    val value = FreeSetInitializer()
                    value.data = entryBytes
                    val entry = BlockEntry(id, value)
                    @Suppress("UNCHECKED_CAST")
                    val blockEntries = signingData.entries as ArrayList<BlockEntry>
                    val iterator = blockEntries.listIterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next().key as Int) == id) {
                            iterator.set(entry)
                            continue@entries
                        }
                    }
                    blockEntries.add(entry)
                }
                return BasePopupHolder(signingData, retVal)
            }
            return BasePopupHolder(null, retVal)
        }
        return BasePopupHolder(null, retVal)
    }
    return BasePopupHolder(null, retVal)
}

fun logDebugInfo(str: String) {
    com.apm.insight.g_2.g.isDebugMode()
}

fun logDebugEnd() {
    com.apm.insight.g_2.g.isDebugMode()
}

/**
 * The first clause strips every '?', so "Map<K, V>" and "Map<K?, V?>?" match; the last clause
 * covers a parenthesised form such as "(A) -> B" against "((A) -> B)?".
 */
fun isNullableVariantOf(lower: String, upper: String): Boolean {
    return lower == upper.replace("?", "") ||
            (upper.endsWith("?") && "$lower?" == upper) ||
            "($lower)?" == upper
}

/**
 * Mirrors lowerBoundIfFlexible but returns the flexible type's b member.
 */
val KotlinType.upperBoundIfFlexible: SimpleType
    get() {
        val unwrapped: UnwrappedType = unwrap()
        return if (unwrapped is FlexibleType) {
            unwrapped.b
        } else {
            if (unwrapped is SimpleType) {
                unwrapped
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

/**
 * 若名称属于 J_2.a 中的集合，或不是由字母、数字和下划线组成的合法标识符，则用反引号包裹
 */
fun Name.escapeIdentifier(): String {
    val name = asString()
    if (name !in J_2.a) {
        for (element in name) if (!element.isLetterOrDigit() && element != '_') return "`" + asString() + "`"
        // An empty name gets past the character loop and is backquoted here. A name starting with
        // a digit such as "1a" also gets backquotes, because the loop accepts digits and only this
        // check tests the first character.
        if (name.isEmpty() || !Character.isJavaIdentifierStart(name.codePointAt(0))) return "`" + asString() + "`"
        return asString()
    }
    return "`" + asString() + "`"
}

/**
 * Example: "MutableList<String>" with prefix "MutableList", and "List<String?>" with prefix
 * "List", leave "<String>" and "<String?>"; these differ only by '?', so the result with folded
 * prefix "(Mutable)List" is "(Mutable)List<String>!". Null means the two renderings cannot be
 * folded.
 */
fun renderFoldedFlexible(
    lowerRendered: String,
    lowerPrefix: String,
    upperRendered: String,
    upperPrefix: String,
    foldedPrefix: String
): String? {
    if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
        val lowerParameters = lowerRendered.substring(lowerPrefix.length)
        val upperParameters = upperRendered.substring(upperPrefix.length)
        val withPrefix = foldedPrefix + lowerParameters
        if (lowerParameters == upperParameters) {
            return withPrefix
        }
        if (isNullableVariantOf(lowerParameters, upperParameters)) {
            return "$withPrefix!"
        }
    }
    return null
}
