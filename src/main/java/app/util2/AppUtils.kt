/*
 * Collects unrelated static helpers in one companion object: argument checks, string and
 * identifier casing, file walking and deletion, gzip and deflate compression, JSON path reading,
 * Kotlin reflection erasure and descriptor lookups, network-type probes and an HTTP POST pipeline.
 * Uploads go through postData, which may compress the body and pass it through
 * EncryptorUtil.encrypt, and then through doHttpPost, which sends it, rejects any status other
 * than 200 and returns the body, gunzipped when needed, with the first value of each header.
 * getJsonInt and getJsonString both use getNestedJsonObject, which walks every key but the last so
 * that the caller reads the final key itself. publishEvent and subscribeEvent share the debugMode
 * flag and an event bus keyed by a prefixed tag, and do nothing unless that flag is true.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.widget.TextView

import bytecode.MethodWriter
import bytecode.SegmentNode
import bytecode.TypeDescriptor
import classinfo.ClassMethodCache
import collection.CollectionUtils
import com.bumptech.glide.c_2
import com.bytedance.applog.encryptor.EncryptorUtil
import com.bytedance.framwork.core.fg.e_2
import com.bytedance.framwork.core.fg.f_2
import common.CommonUtils
import core.Component
import delegate.ValueProvider
import drawable.LayeredDrawable
import drawable.PrimaryDrawable
import drawable.WrapperDrawable
import enums.EnumEntryList
import eventbus.BusEvent
import eventbus.EventBus
import eventbus.LogSink
import filewalk.FileVisitor
import listutil.SmallList
import naming.SymbolName
import network.HttpResponse
import spans.LayoutRefSpan
import spans.ViewRefSpan
import sync.SyncLock
import typeinfo.FunctionInfo
import typeinfo.MutablePropertyInfo
import typeinfo.PropertyGetter
import typeinfo.PropertySetter
import typeinfo.TypeClassifier
import typeinfo.TypeInfo
import typeinfo.TypeParameterInfo

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.LinkedList
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.zip.Deflater
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import javax.crypto.Cipher
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.DescriptorSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

import org.json.JSONArray
import org.json.JSONObject

abstract class AppUtils : Component {
    companion object {
        @Volatile
        @JvmField
        var cachedValue: String? = null
        @JvmField
        var _emptyText = ""
        @JvmField
        var cachedIndex: Int = -1
        /**
         * Tri-state switch read by isNotDebugMode: only an explicit true turns event publishing
         * and subscription on, and null counts as off.
         */
        @Volatile
        @JvmField
        var debugMode: Boolean? = null
        /**
         * Filled lazily by getReflectionSupport on first use and reused after that.
         */
        @JvmField
        var classMethods: ClassMethodCache? = null
        @JvmField
        val sharedLock: SyncLock = SyncLock(0)

        /**
         * Upper-cases only an ASCII a–z first character and leaves the rest as it is, so "hello"
         * becomes "Hello" while "élan" and "Hello" come back unchanged; an empty string is
         * returned at once, before str[0] could throw.
         */
        @JvmStatic
        fun capitalize(str: String): String {
            if (str.length == 0) {
                return str
            }
            val firstChar = str[0]
            // The range test keeps non-ASCII lower-case letters as they are, even though
            // Character.toUpperCase could map them.
            return if (firstChar in 'a'..'z') {
                Character.toUpperCase(firstChar) + str.substring(1)
            } else str
        }
        /**
         * Throws IllegalArgumentException with the given message when the condition is false, and
         * does nothing otherwise.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }
        /**
         * Same null check as checkNotNullWithMessage, with a fixed generic message.
         */
        @JvmStatic
        fun checkNotNull(value: Any?) {
            checkNotNullWithMessage(value, "Argument must not be null")
        }
        @JvmStatic
        fun checkNotNullWithMessage(value: Any?, msg: String) {
            if (null == value) throw NullPointerException(msg)
        }
        @JvmStatic
        fun checkProvidesNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
        /**
         * Returns the union while keeping insertion order and dropping duplicates. An empty other
         * returns set unchanged, even when set is null; a null set returns other itself, not a
         * copy. A LinkedHashSet argument is changed in place and returned, so callers sharing that
         * set see the additions; any other collection is copied first. Example: [a, b] as a list
         * merged with [b, c] gives a new set [a, b, c].
         */
        @JvmStatic
        fun mergeCollections(
            set: Collection<Any?>?, other: Collection<Any?>
        ): Collection<Any?>? {
            if (other.isEmpty()) {
                return set
            } else if (set == null) {
                return other
            } else if (set is LinkedHashSet<*>) {
                (set as LinkedHashSet<Any?>).addAll(other)
                return set
            } else {
                // A non-LinkedHashSet input is copied rather than changed, so lists or read-only
                // sets passed in stay untouched.
                val result: LinkedHashSet<Any?> =
                    LinkedHashSet<Any?>(set)
                result.addAll(other)
                return result
            }
        }
        	/**
        	 * Formats nested arrays, including primitive and unsigned arrays, the way
        	 * Arrays.deepToString does, with "[...]" where an array contains itself.
        	 */
        	@JvmStatic
        	fun arrayToString(a: Array<Any?>): String {
		// Caps the count so that the capacity 2 + maxLen * 5 cannot overflow Int: 429496729 * 5 +
		// 2 is exactly 2147483647.
		val maxLen = if (a.size > 429496729) 429496729 else a.size
		val sb =
			StringBuilder(2 + maxLen * 5) // [1234567, 1234567, ...]
		appendArray(a, sb, ArrayList())
		return sb.toString()
	}

	/**
	 * Appends one array to sb. using holds the arrays on the current recursion path, and the last
	 * one is removed after the closing bracket, so the same array appearing twice side by side
	 * prints in full both times; only an array reached again from inside itself prints as "[...]".
	 * Nested object arrays recurse, primitive arrays use Arrays.toString, unsigned arrays use
	 * joinToString with the same brackets and separator, and anything else uses toString.
	 */
	@JvmStatic
	@OptIn(ExperimentalUnsignedTypes::class)
	fun appendArray(
		a: Array<Any?>, sb: StringBuilder, using: ArrayList<Any?>
	) {
		// Membership goes through equals, which for arrays is identity, so two distinct arrays
		// with equal contents are both printed.
		if (a in using) {
			sb.append("[...]") // a has already been printed.
			return
		}
		using.add(a)
		sb.append('[')
		for (i in a.indices) {
			if (i != 0) {
				sb.append(", ")
			}
			val e = a[i]
			if (e == null) sb.append("null") else if (e is Array<*>) appendArray(
				e as Array<Any?>, sb, using
			) else when (e) {
				is ByteArray -> sb.append(java.util.Arrays.toString(e as ByteArray?))
				is ShortArray -> sb.append(java.util.Arrays.toString(e as ShortArray?))
				is IntArray -> sb.append(java.util.Arrays.toString(e as IntArray?))
				is LongArray -> sb.append(java.util.Arrays.toString(e as LongArray?))
				is FloatArray -> sb.append(java.util.Arrays.toString(e as FloatArray?))
				is DoubleArray -> sb.append(
					java.util.Arrays.toString(
						e as DoubleArray?
					)
				)

				is CharArray -> sb.append(java.util.Arrays.toString(e as CharArray?))
				is BooleanArray -> sb.append(
					java.util.Arrays.toString(e as BooleanArray?)
				)

				is UByteArray -> sb.append(
					e.joinToString(", ", "[", "]")
				)

				is UShortArray -> sb.append(
					e.joinToString(", ", "[", "]")
				)

				is UIntArray -> sb.append(
					e.joinToString(", ", "[", "]")
				)

				is ULongArray -> sb.append(
					e.joinToString(", ", "[", "]")
				)

				else -> sb.append(e.toString())
			}
		}
		sb.append(']')
		using.removeAt(using.size - 1)
	}
        	/**
        	 * toIndex is an exclusive end, so toIndex equal to size passes; only larger values
        	 * throw, and negative values are not checked here.
        	 */
        	@JvmStatic
        	fun checkToIndex(toIndex: Int, size: Int) {
		if (toIndex > size) throw IndexOutOfBoundsException(
			"toIndex ($toIndex) is greater than size ($size)."
		)
	}
        @JvmStatic
        fun createSslSocketFactory(): SSLSocketFactory {
            try {
                val sslContext = SSLContext.getInstance("TLS")
                // Default trust managers validate the server certificate chain
                sslContext.init(null, null, null)
                return sslContext.socketFactory
            } catch (e: java.lang.Exception) {
                // Checked failures from getInstance or init come out unchecked, so callers need no
                // try block.
                throw RuntimeException(e)
            }
        }
        /**
         * Empties the directory and leaves the directory itself in place. Subdirectories are
         * emptied before their own delete call, because File.delete only removes empty
         * directories. Failed deletes are ignored, and a path that is not a readable directory
         * lists as null and is skipped.
         */
        @JvmStatic
        fun deleteContents(directory: File) {
            val files = directory.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        deleteContents(file)
                    }
                    file.delete() //删除所有文件
                }
            }
        }
        /**
         * Deletes depth first and stops at the first child that cannot be removed, returning false
         * and leaving the remaining entries in place. A null argument skips the directory branch
         * and then throws NullPointerException at f!!.
         */
        @JvmStatic
        fun deleteRecursively(f: File?): Boolean {
            if (f != null && f.isDirectory) {
                val ff = f.list()
                for (i in ff.indices) {
                    if (!deleteRecursively(File(f, ff[i]))) {
                        return false
                    }
                }
            }
            return f!!.delete()
        }
        /**
         * Adding 0.5 before truncation rounds positive results to the nearest pixel: 3 dp at
         * density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Double): Int {
            val scale = context.resources.displayMetrics.density
            return (dp * scale + 0.5).toInt()
        }
        /**
         * Returns the lower-case hex SHA-1 of the string's UTF-8 bytes, 40 characters long. Null,
         * empty or whitespace-only input gives null, and any exception from the digest also gives
         * null.
         */
        @JvmStatic
        fun sha1(str: String?): String? {
            return try {
                if (isBlank(str)) {
                    return null
                }
                val sha1 = MessageDigest.getInstance("SHA-1")
                sha1.update(str!!.toByteArray())
                val b = sha1.digest()
                val builder = StringBuilder()
                for (i in b.indices) {
                    // Formatting a Byte with %02x prints its unsigned two-digit value, so a byte
                    // of -1 becomes "ff" and 10 becomes "0a".
                    builder.append(String.format("%02x", b[i]))
                }
                builder.toString()
            } catch (ignored: Exception) {
                null
            }
        }
        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): EnumEntryList {
            return EnumEntryList(entries)
        }
        // 4-byte little-endian length prefix followed by the gzip data
        @JvmStatic
        fun gzipBase64(postData: String): String {
            // Any exception skips the return below and falls through to the empty result at the
            // end.
            try {
                val lb =
                    ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(postData.length).array()
                val bos = ByteArrayOutputStream(postData.length)
                val gzip = GZIPOutputStream(bos)
                gzip.write(postData.toByteArray())
                // The gzip stream is closed before bos is read so that the gzip trailer has been
                // written into the buffer.
                gzip.close()
                bos.close()
                val pd = ByteArray(4 + bos.toByteArray().size)
                System.arraycopy(lb, 0, pd, 0, 4)
                System.arraycopy(bos.toByteArray(), 0, pd, 4, bos.toByteArray().size)
                // URL_SAFE uses '-' and '_' in place of '+' and '/'; without NO_WRAP, Android's
                // encoder also inserts line breaks into long output.
                return Base64.encodeToString(pd, Base64.URL_SAFE)
            } catch (e: java.lang.Exception) {
            }
            return ""
        }
        /**
         * Searches depth first: a PrimaryDrawable is returned as it is, a wrapper is unwrapped
         * recursively, and the layers of a LayeredDrawable are tried in index order, so the first
         * match in the lowest layer wins. Any other drawable type, or null, gives null.
         */
        @JvmStatic
        fun findPrimaryDrawable(drawable: Drawable?): PrimaryDrawable? {
            if (drawable == null) {
                return null
            }
            if (drawable is PrimaryDrawable) {
                return drawable
            }
            if (drawable is WrapperDrawable) {
                return findPrimaryDrawable(drawable.getWrappedDrawable())
            }
            if (drawable is LayeredDrawable) {
                val droop: LayeredDrawable = drawable
                val find: Int = droop.layers.size
                for (i in 0 until find) {
                    val primary =
                        findPrimaryDrawable(droop.getLayer(i))
                    if (primary != null) {
                        return primary
                    }
                }
            }
            return null
        }
        /**
         * Sums file lengths recursively. Any exception, including a null path or a listFiles
         * result of null, is printed and ends the scan, and the total summed so far is returned,
         * which is 0 for a null path.
         */
        @JvmStatic
        fun getDirectorySize(path: File?): Long {
            var size: Long = 0
            try {
                val files = path!!.listFiles()
                for (i in files.indices) {
                    if (files[i].isDirectory) {
                        size = size + getDirectorySize(files[i])
                    } else {
                        size = size + files[i].length()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return size
        }
        /**
         * Builds "get" plus the name with an ASCII lower-case first letter raised, so "name"
         * becomes "getName" and "_id" becomes "get_id". An empty name throws at name[0].
         */
        @JvmStatic
        fun toGetterName(name: String): String {
            val chars = CharArray(name.length + 3)
            chars[0] = 'g'
            chars[1] = 'e'
            chars[2] = 't'
            var firstLetter = name[0].code
            if (firstLetter >= 'a'.code && firstLetter <= 'z'.code) {
                // 'a' - 'A' is 32, the offset between the ASCII lower- and upper-case letters.
                firstLetter -= ('a' - 'A')
            }
            chars[3] = firstLetter.toChar()
            for (i in 1 until name.length) {
                chars[3 + i] = name[i]
            }
            return String(chars)
        }
        /**
         * Maps a classifier to the KClass it erases to on the JVM. A KClass is returned as it is,
         * a type parameter is resolved through its bounds as described below, and any other
         * classifier throws.
         */
        @JvmStatic
        fun erasureClass(type: TypeClassifier): KClass<*> {
            if (type is KClass<*>) {
                return type
            }
            if (type !is TypeParameterInfo) {
                throw KotlinReflectionInternalError(
                    "Cannot calculate JVM erasure for type: $type"
                )
            }
            val upperBounds: List<*> =
                type.upperBounds
            // For a type parameter, the first upper bound whose classifier is a class of neither
            // INTERFACE nor ANNOTATION_CLASS kind wins. If there is none, the first bound is used,
            // and a parameter with no bounds erases to Any::class.
            val result: TypeInfo =
                (upperBounds.firstOrNull { bound ->
                val classifier: TypeClassifier? =
                    (bound as TypeInfo).getClassifier()
                classifier is KClass<*> &&
                        !classifier.java.isInterface &&
                        !classifier.java.isAnnotation
            }
            ?: upperBounds.firstOrNull()) as TypeInfo? ?: return Any::class
            // The chosen bound may itself be a type parameter, so erasureOfType sends its
            // classifier back through erasureClass until a KClass is reached.
            return erasureOfType(result)
        }
        /**
         * A type with no classifier, or one whose classifier cannot be erased, ends in
         * KotlinReflectionInternalError.
         */
        @JvmStatic
        fun erasureOfType(type: TypeInfo): KClass<*> {
            val result: KClass<*>? = type.getClassifier()?.let {
                erasureClass(
                    it
                )
            }
            result?.let {
                return it
            }
            throw KotlinReflectionInternalError(
                "Cannot calculate JVM erasure for type: $type"
            )
        }
        /**
         * Returns the last value a progression from start toward end with the given step actually
         * reaches. Step 3 from 1 to 10 gives 10 (1, 4, 7, 10), while from 0 to 10 it gives 10 -
         * ((10 mod 3 - 0) mod 3) = 9. Step -3 from 10 to 0 gives 0 + 1 = 1 (10, 7, 4, 1). An empty
         * progression returns end unchanged, and a zero step throws.
         */
        @JvmStatic
        fun getProgressionLastElement(
            start: Int,
            end: Int,
            step: Int
        ): Int {
            if (step > 0) {
                return when {
                    start >= end -> end
                    else -> end - differenceModulo(end, start, step
                    )
                }
            }
            if (step < 0) {
                return when {
                    start <= end -> end
                    else -> end + differenceModulo(start, end, -step)
                }
            }
            throw IllegalArgumentException("Step is zero."
            )
        }
        /**
         * Uses mod rather than %, so the result is in 0 until c even for negative a or b:
         * differenceModulo(-1, 1, 3) is (2 - 1) mod 3 = 1, where % would give a negative term.
         */
        private fun differenceModulo(a: Int, b: Int, c: Int): Int {
            return (a.mod(c) - b.mod(c)).mod(c)
        }
        /**
         * Climbs containing declarations until it reaches one whose parent is a package fragment,
         * and returns it when it is a classifier. For a member of Inner nested in Outer, it
         * recurses from Inner and returns Outer, the top-level class. A package fragment passed
         * in, or a declaration with no parent, gives null.
         */
        @JvmStatic
        fun getContainingClass(m: DeclarationDescriptor): ClassifierDescriptor? {
            val containingDeclaration: DeclarationDescriptor? = m.containingDeclaration
            return if (containingDeclaration != null && m !is PackageFragmentDescriptor) {
                if (containingDeclaration.containingDeclaration !is PackageFragmentDescriptor) getContainingClass(containingDeclaration) else containingDeclaration as? ClassifierDescriptor
            } else {
                null
            }
        }
        /**
         * Adds the external cache to the internal cache only while external storage is mounted,
         * then formats the total in the largest unit that keeps the value at 1 or more, rounded
         * half-up to two decimals.
         */
        @JvmStatic
        fun getCacheSizeText(context: Context): String {
            val cacheSize =
                getDirectorySize(context.cacheDir)
            val mExternalSize: Long
            mExternalSize = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            ) {
                cacheSize + getDirectorySize(context.externalCacheDir)
            } else {
                cacheSize
            }
            // Example: 1,572,864 bytes is 1536 KB, 1.5 MB and under 1 GB, so the result is
            // "1.50MB"; anything below 1024 bytes gives "0K".
            val sizeKb = mExternalSize / 1024.0
            if (sizeKb < 1.0) {
                return "0K"
            }
            val sizeMb = sizeKb / 1024.0
            if (sizeMb < 1.0) {
                return BigDecimal(sizeKb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB"
            }
            val sizeGb = sizeMb / 1024.0
            if (sizeGb < 1.0) {
                return BigDecimal(sizeMb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB"
            }
            val sizeTb = sizeGb / 1024.0
            return if (sizeTb < 1.0) {
                BigDecimal(sizeGb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB"
            } else {
                BigDecimal(sizeTb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
            }
        }
        /**
         * The property argument is not read; the result is whatever obj.invoke() returns.
         */
        @JvmStatic
        fun invokeWithProperty( obj : ValueProvider, property : KProperty<*>) : Any? {

                return obj.invoke();

        }
        @JvmStatic
        fun throwNullArgumentError( i : Int) : Nothing {
            val format = if(i != 4) "Argument for @NotNull parameter '%s' of %s.%s must not be null" else "@NotNull method %s.%s must not return null";
            // Code 4 fills two format slots (class, method) and every other code fills three
            // (parameter, class, method).
            val args = arrayOfNulls<Any?>(if(i != 4) 3 else 2);
            when(i) {
                1, 6 -> {
                    args[0] = "originalSubstitution";
                }
                2, 7 -> {
                    args[0] = "newContainingDeclaration";
                }
                3, 8 -> {
                    args[0] = "result";
                }
                4 -> {
                    args[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                }
                else -> {
                    args[0] = "typeParameters";
                }
            };
            if(i != 4) {
                args[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
            } else {
                args[1] = "substituteTypeParameters";
            };
            if(i != 4) {
                args[2] = "substituteTypeParameters";
            };
            val message = String.format(format, *args);
            // A violated argument contract is reported as IllegalArgumentException and a violated
            // return contract (code 4) as IllegalStateException.
            throw if(i != 4) IllegalArgumentException(message) else IllegalStateException(message);
        }

        /**
         * Looks up four java.lang.Class methods once and stores the result in classMethods for
         * every later call.
         */
        @JvmStatic
        fun getReflectionSupport(): ClassMethodCache {
            var cache = classMethods
            if (cache == null) {
                cache = try {
                    ClassMethodCache(
                        Class::class.java.getMethod("isSealed"),
                        Class::class.java.getMethod("getPermittedSubclasses"),
                        Class::class.java.getMethod("isRecord"),
                        Class::class.java.getMethod("getRecordComponents"),
                        9
                    )
                } catch (e: NoSuchMethodException) {
                    // getMethod throws as soon as one of the four methods is missing, so on such a
                    // runtime all four slots are null rather than some of them.
                    ClassMethodCache(null, null, null, null, 9)
                }
                classMethods = cache
            }
            return cache
        }
        /**
         * Reads an int through a key path: getJsonInt(json, 0, "a", "b", "c") returns json.a.b.c.
         * A missing intermediate object gives def, and so does a missing or non-numeric final key
         * through optInt. At least one key is needed, since the last element of args is read
         * directly.
         */
        @JvmStatic
        fun getJsonInt(json: JSONObject?, def: Int, vararg args: String?): Int {
            val jsonObject = getNestedJsonObject(json, *args)
            if (jsonObject == null) {
                return def
            } else {

                val param: Int = jsonObject.optInt(args[args.size - 1], def)
                CommonUtils.logDebugInfo("normal get jsonInt: ${args[args.size - 1]} : $param")
                return param
            }
        }
        /**
         * Returns false as soon as any Java field, method or constructor behind the callable has
         * its accessible flag off, and true otherwise. Members with no Java counterpart come back
         * as null and are skipped.
         */
        @JvmStatic
        fun isPropertyAccessible(property: KCallable<*>): Boolean {
            // This branch comes before the plain KProperty branch, and it is the only one that
            // also checks a setter.
            if (property is MutablePropertyInfo) {
                val field = property.javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = (
                    property.getter
                ).javaMethod
                if (getter != null && !getter.isAccessible) {
                    return false
                }
                val setter = (
                    property.setter
                ).javaMethod
                if (setter != null && !setter.isAccessible) {
                    return false
                }
            } else if (property is KProperty<*>) {
                val field = property.javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = (
                    property.getter
                ).javaMethod
                if (getter != null && !getter.isAccessible) {
                    return false
                }
            } else if (property is PropertyGetter) {
                val field = (
                    property.getProperty()
                ).javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter =
                    (property as FunctionInfo).javaMethod
                if (getter != null && !getter.isAccessible) {
                    return false
                }
            } else if (property is PropertySetter) {
                val field = (
                    property.getProperty()
                ).javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter =
                    (property as FunctionInfo).javaMethod
                if (getter != null && !getter.isAccessible) {
                    return false
                }
            } else if (property is FunctionInfo) {
                val getter =
                    property.javaMethod
                if (getter != null && !getter.isAccessible) {
                    return false
                }
                // Either the Java method or, for a constructor reference, the Java constructor is
                // checked here as a general AccessibleObject.
                val field = (property.javaMethod ?: property.javaConstructor)
                    as? AccessibleObject
                if (field != null && !field.isAccessible) {
                    return false
                }
                val constructor = property
                    .javaConstructor
                val rightConstructor: Constructor<*>?
                rightConstructor = if (constructor is Constructor<*>) {
                    constructor
                } else {
                    null
                }
                if (rightConstructor != null && !rightConstructor.isAccessible) {
                    return false
                }
            } else {
                // Any callable outside the handled kinds is reported with its runtime class
                // instead of being treated as accessible.
                throw UnsupportedOperationException(
                    "Unknown callable: " + property + " (" + property.javaClass + ")"
                )
            }
            return true
        }
        /**
         * Prepares a request body and hands it to doHttpPost. A null URL gives null and a null
         * body is sent as empty. Bodies longer than 128 bytes are compressed when encode is
         * e_2.GZIP or e_2.DEFLATER, and the matching Content-Encoding is passed on. With
         * verifyData, the bytes go through EncryptorUtil.encrypt, and the request is marked as
         * encrypted only when that call returns data.
         */
        @JvmStatic
        @Throws(com.bytedance.framwork.core.fg.d::class, IOException::class)
        fun postData(
            postUrl: String?, postContent: ByteArray?, encode: e_2, verifyData: Boolean,
            requestHead: HashMap<String?, String?>?
        ): HttpResponse? {
            if (postUrl == null) return null
            var pD = postContent ?: ByteArray(0)
            var encoding: String? = null
            val length = pD.size
            // Example: a 100-byte body is sent as it is, with no Content-Encoding, while a
            // 500-byte body with e_2.GZIP is gzipped and labelled "gzip".
            if (e_2.GZIP === encode && length > 128) {
                val bos = ByteArrayOutputStream(8192)
                val gizp = GZIPOutputStream(bos)
                try {
                    gizp.write(pD)
                } catch (t: Throwable) {
                    return null
                } finally {
                    // Closing finishes the gzip stream and writes its trailer, which has to happen
                    // before bos is read below; a failed write returns null instead of sending a
                    // partial body.
                    gizp.close()
                }
                pD = bos.toByteArray()
                encoding = "gzip"
            } else if (e_2.DEFLATER === encode && length > 128) {
                val bos = ByteArrayOutputStream(8192)
                val deflater = Deflater()
                deflater.setInput(pD)
                deflater.finish()
                val temp = ByteArray(8192)
                // Deflates in 8 KB chunks until the deflater reports that the whole input, flushed
                // by finish(), has been written.
                while (!deflater.finished()) {
                    val ret = deflater.deflate(temp)
                    bos.write(temp, 0, ret)
                }
                // Releases the deflater's native memory once output is complete.
                deflater.end()
                pD = bos.toByteArray()
                encoding = "deflate"
            }
            return if (verifyData) {
                var data =
                    EncryptorUtil.encrypt(
                        pD,
                        pD.size
                    )
                var url: String = postUrl
                val contentType: String
                if (null != data) {
                    // The marker is appended with '&', so postUrl is expected to already carry a
                    // query string.
                    url += "&tt_data=a"
                    contentType = "application/octet-stream;tt-data=a"
                } else {
                    // A null result from encrypt falls back to the compressed-or-plain bytes with
                    // the JSON content type, so the request is still sent.
                    data = pD
                    contentType = "application/json; charset=utf-8"
                }
                doHttpPost(url, data, contentType, encoding, true, requestHead)
            } else {
                doHttpPost(
                    postUrl, pD, "application/json; charset=utf-8",
                    encoding, false, requestHead
                )
            }
        }

        /**
         * Opens the connection, sets the fixed and caller headers, writes the body, and requires
         * HTTP 200. It then reads the whole response into memory, gunzipping it when the server
         * says gzip, and returns it with a map of first header values. The stream and the
         * connection are released in finally on every path, including when an exception is thrown.
         */
        @JvmStatic
        @Throws(com.bytedance.framwork.core.fg.d::class, IOException::class)
        fun doHttpPost(
            postUrl: String, postContent: ByteArray?, contentType: String?, contentEnc: String?,
            verifyData: Boolean, requestHead: HashMap<String?, String?>?
        ): HttpResponse? {
            var conn: HttpURLConnection? = null
            var content: ByteArray
            var `is`: InputStream? = null
            try {
                val headerSets: LinkedList<Pair<String?, String?>?> =LinkedList()
                conn = URL(postUrl).openConnection() as HttpURLConnection
                com.bytedance.apm.common.utility.b.c(conn)
                if (verifyData && !headerSets.isEmpty()) {
                    for (pair in headerSets) {
                        if (pair == null) continue
                        conn.setRequestProperty(pair.first, pair.second)
                    }
                }
                conn.doOutput = true
                if (contentType != null) {
                    conn.setRequestProperty("Content-Type", contentType)
                }
                if (contentEnc != null) {
                    conn.setRequestProperty("Content-Encoding", contentEnc)
                }
                // Because Accept-Encoding is set explicitly, HttpURLConnection leaves the response
                // compressed, and the body is gunzipped by hand below.
                conn.setRequestProperty("Accept-Encoding", "gzip")
                conn.setRequestProperty("Version-Code", "1")
                // Caller headers are applied after the fixed ones, so a caller entry such as
                // Content-Type replaces the value set above. Entries with an empty key or value
                // are skipped.
                if (requestHead != null && !requestHead.isEmpty()) {
                    for ((key, value) in requestHead) {
                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                            continue
                        }
                        conn.setRequestProperty(key, value)
                    }
                }
                conn.requestMethod = "POST"
                // An empty or null body opens no output stream, so nothing is written before the
                // response is read.
                if (postContent != null && postContent.size > 0) {
                    var os: DataOutputStream? = null
                    try {
                        os = DataOutputStream(conn.outputStream)
                        os.write(postContent)
                        os.flush()
                    } finally {
                        c_2.closeQuietly(os)
                    }
                }
                val responseCode: Int = conn.responseCode
                // Any status other than 200, including other 2xx codes, throws with the code and
                // message before the body is read.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    val rMsg: String? = conn.responseMessage
                    throw com.bytedance.framwork.core.fg.d(responseCode, rMsg)
                }
                `is` = conn.inputStream
                val contentEncoding: String? = conn.contentEncoding
                // The match ignores case, so "GZIP" also triggers decompression; any other or
                // absent encoding is copied raw.
                if (TextUtils.isEmpty(contentEncoding) || !contentEncoding.equals("gzip", ignoreCase = true)) {
                    val bos = ByteArrayOutputStream()
                    val tmp = ByteArray(8192)
                    var read = 0
                    while (`is`.read(tmp).also { read = it } != -1) {
                        bos.write(tmp, 0, read)
                    }
                    `is`.close()
                    content = bos.toByteArray()
                } else {
                    val gis: GZIPInputStream = GZIPInputStream(`is`)
                    `is` = gis
                    try {
                        var read = 0
                        val bos = ByteArrayOutputStream()
                        val tmp = ByteArray(8192)
                        while (gis.read(tmp).also { read = it } != -1) {
                            bos.write(tmp, 0, read)
                        }
                        gis.close()
                        content = bos.toByteArray()
                    } finally {
                        c_2.closeQuietly(gis)
                    }
                }
                // Only the first value of each header is kept, and HttpURLConnection's status-line
                // entry under the null key is carried over as well.
                val headerFields: Map<String?, List<String>?> = conn.headerFields
                val responseHeaders = HashMap<String?, String?>()
                for (key in headerFields.keys) {
                    val values = headerFields[key]
                    if (values != null && !CollectionUtils.isEmpty(values)) responseHeaders[key] = values[0]
                }
                return HttpResponse(responseCode, responseHeaders, content, 5)
            } finally {
                c_2.closeQuietly(`is`)
                try {
                    conn?.disconnect()
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
        /**
         * True only for ASCII A–Z at that index; an index outside the string throws.
         */
        @JvmStatic
        fun isUpperCaseAt(index: Int, string: String): Boolean {
            val c = string[index]
            return c in 'A'..'Z'
        }
        /**
         * WIFI for Wi-Fi; for mobile data, MOBILE_3G for the listed UMTS, HSPA and EVDO family
         * types, MOBILE_4G for LTE, and MOBILE for every other mobile subtype. Any other connected
         * transport also reports MOBILE. No active or available network gives NONE, and any
         * throwable, for example a missing permission, gives MOBILE.
         */
        @JvmStatic
        fun getNetworkType2(context: Context): f_2? {
            try {
                val cm =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val net = cm.activeNetworkInfo
                return if (net != null && net.isAvailable) {
                    if (ConnectivityManager.TYPE_WIFI == net.type) {
                        return f_2.WIFI
                    }
                    if (net.type == ConnectivityManager.TYPE_MOBILE) {
                        when ((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkType) {
                            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> {
                                return f_2.MOBILE_3G
                            }

                            TelephonyManager.NETWORK_TYPE_LTE -> {
                                return f_2.MOBILE_4G
                            }

                            else -> return f_2.MOBILE
                        }
                    }
                    return f_2.MOBILE
                } else {
                    return f_2.NONE
                }
            } catch (e: Throwable) {
                return f_2.MOBILE
            }
        }
        /**
         * Null entries and the shared empty scope are dropped, and the rest keep their order;
         * duplicates are not removed.
         */
        @JvmStatic
        fun unionScopes( scopes: ArrayList<MemberScope?>): SmallList<MemberScope> {
            val unionScope = SmallList<MemberScope>()
            for (scope in scopes) {
                // Null scopes and the empty scope are left out of the union.
                if (scope == null || scope === MemberScope.Empty.INSTANCE) {
                    continue
                }
                unionScope.add(scope)
            }
            return unionScope
        }
        /**
         * Blocks the calling thread until GaidCallable finishes on the background executor or the
         * configured timeout passes. A timeout throws TimeoutException, and a failure inside the
         * callable comes out as ExecutionException.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun getGaid(context: Context, storageConfig: StorageConfig): String? {
            //get a separate thread to obtain gaid
            val future = BackgroundExecutor.executor.submit(GaidCallable(context, storageConfig))
            //block thread to get the result
            return future.get(
                storageConfig.config.getGaidTimeOutMilliSeconds(),
                TimeUnit.MILLISECONDS
            ) as String?
        }
        /**
         * Every slot is filled with its own new SegmentNode, so no element of the returned array
         * is null even though the type allows it.
         */
        @JvmStatic
        fun createArray(size: Int): Array<SegmentNode?> {
            return arrayOfNulls<SegmentNode>(size).apply {
                var i = 0
                while (i < size) {
                    this[i] = SegmentNode()
                    ++i
                }
            } as Array<SegmentNode?>
        }
        /**
         * Returns the file's UTF-8 text, null when the file is missing, or null on any IOException
         * while reading.
         */
        @JvmStatic
        fun readFileText(dirPath: String, fileName: String): String? {
            var result = StringBuilder()
            var br: BufferedReader? = null
            try {
                val file = File(dirPath, fileName)
                if (!file.exists()) {
                    return null
                }
                br = BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"))
                var s: String?
                while (br.readLine().also { s = it } != null) {
                    // readLine strips line terminators and nothing is added back, so lines are
                    // joined directly: "a\nb" comes back as "ab".
                    result.append(s)
                }
            } catch (e: IOException) {
                return null
            } finally {
                try {
                    // When the file is missing, br is still null here; the NullPointerException
                    // from br!! is swallowed by the catch, so the early null return stands.
                    br!!.close()
                } catch (e: Throwable) {
                }
            }
            return result.toString()
        }
        /**
         * Derives a property name from an accessor-style name. With setter set, the getter prefix
         * is swapped for it: "getName" becomes "setName". Otherwise the prefix is removed and
         * leading capitals are lowered: "getName" gives "name", "getURL" gives "url" and
         * "getURLValue" gives "urlValue". A capitalizeBackingField of false returns the symbol
         * unchanged once the prefix checks pass.
         */
        @JvmStatic
        fun getPropertyName(symbol: SymbolName, getter: String, setter: String? = null, capitalizeBackingField: Boolean = true): SymbolName? {
            if (symbol.isSpecial) {
                return null
            }
            val identifier = symbol.identifier
            // Rejects a name that lacks the prefix or is only the prefix, so "get" alone gives
            // null.
            if (!identifier.startsWith(getter) || identifier.length == getter.length) {
                return null
            }
            val c = identifier[getter.length]
            // A lower-case letter right after the prefix means the prefix is part of a word, so
            // "getter" gives null; other characters, such as '_' or digits, are allowed.
            if (c in 'a'..'z') return null
            if (setter != null) {
                return SymbolName.create(setter + identifier.removePrefix(getter))
            }
            if (!capitalizeBackingField) return symbol
            val name = identifier.removePrefix(getter)
            // For a run of capitals, all but the last are lowered, because the last one starts the
            // next word. In "URLValue" the first non-capital is 'a' at index 4, so "URL" is split
            // into "url" and "Value" starting at index 3, giving "urlValue". An all-capital name
            // is lowered entirely.
            val propertyName = if (name.isEmpty() || !isUpperCaseAt(0, name)) {
                name
            } else if (name.length != 1 && isUpperCaseAt(1, name)) {
                val lastUpperCasePrefix =
                    name.indices.firstOrNull { index -> !isUpperCaseAt(index, name) }
                if (lastUpperCasePrefix != null) {
                    toLowerCaseAscii(name.substring(0, lastUpperCasePrefix - 1)) + name.substring(lastUpperCasePrefix - 1)
                } else {
                    toLowerCaseAscii(name)
                }
            } else {
                Character.toLowerCase(name[0]) + name.substring(1)
            }
            // The lowered text can still be an invalid identifier, for example one starting with a
            // digit, and then the result is null.
            return if (SymbolName.isValidIdentifier(propertyName)) SymbolName.create(propertyName) else null
        }
        /**
         * A null map, a missing key and a stored null all come back as an empty string, so callers
         * never see null.
         */
        @JvmStatic
        fun getMapValue(keyName: String?, map: Map<String?, String?>?): String? {
            if (map == null) return ""
            val value = map[keyName]
            return value ?: ""
        }
        /**
         * Resolves a fully qualified name first as a top-level class in its parent package and,
         * when that fails, as an inner class of the class named by the parent. The root name has
         * no class and gives null.
         */
        @JvmStatic
        fun findClassByFqName(module: ModuleDescriptor, fqName: FqName, location: LookupLocation): ClassDescriptor? {
            if (fqName.isRoot()) return null
            val containingPackage = module.getPackage(fqName.parent())
            val memberScope = containingPackage.memberScope
            val memberClassifier: ClassifierDescriptor? =
                memberScope.getContributedClassifier(fqName.shortName(), location)
            (if (memberClassifier is ClassDescriptor) memberClassifier else null)
                ?.let { return it }
            // Example: "a.b.Outer.Inner" is not found in package "a.b.Outer", so "a.b.Outer" is
            // resolved in package "a.b", and Inner is then looked up in Outer's inner-class scope.
            // Each step climbs one segment, so recursion ends at the root.
            return findClassByFqName(module, fqName.parent(), location)?.unsubstitutedInnerClassesScope
                ?.getContributedClassifier(fqName.shortName(), location) as? ClassDescriptor
        }
        /**
         * Keeps arrays of up to 384 elements as the same instance. Longer arrays are copied into a
         * new array of exactly 384 elements: the first 256 and the last 128.
         */
        @JvmStatic
        fun trimJsonArray(src: JSONArray): JSONArray? {
            if (src.length() <= 384) {
                return src
            }
            val result = JSONArray()
            var i = 0
            while (i < 256) {
                result.put(src.opt(i))
                ++i
            }
            i = 256
            while (i < 384) {
                // With a source of 1000 elements, i = 256 reads index 1000 - 128 = 872 and i = 383
                // reads 999, so the tail slice is 872..999.
                result.put(src.opt(src.length() - (384 - i)))
                ++i
            }
            return result
        }
        @JvmStatic
        fun substituteTypeParameters(
            typeParameters: List<TypeParameterDescriptor>, typeSubstitution: TypeSubstitution?,
            context: DeclarationDescriptor?, recursionGuard: MutableList<TypeParameterDescriptor>?
        ): TypeSubstitutor? {
            // Codes 1–3 here pick the parameter name in the
            // error message. For example, 2 yields "Argument for @NotNull parameter
            // 'newContainingDeclaration' of
            // kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor.substituteTypeParameters
            // must not be null".
            if (typeSubstitution == null) {
                throwNullArgumentError(1)
            }
            if (context == null) {
                throwNullArgumentError(2)
            }
            if (recursionGuard == null) {
                throwNullArgumentError(3)
            }
            val result: TypeSubstitutor? =
                DescriptorSubstitutor.substituteTypeParameters(
                    typeParameters,
                    typeSubstitution,
                    context,
                    recursionGuard,
                    null
                )
            // A null result from the substitutor is treated as a broken invariant and raised as
            // AssertionError instead of being returned.
            if (result == null) {
                throw AssertionError("Substitution failed")
            }
            return result
        }
        /**
         * Writes every header entry as a string into the private preferences file named by
         * eventName (mode 0 is Context.MODE_PRIVATE). commit writes synchronously on the calling
         * thread, and existing keys not in header are kept.
         */
        @JvmStatic
        fun saveToPrefs(mContext: Context, eventName: String?, header: HashMap<String?,
                String?>) {
            val sp: SharedPreferences =
                mContext.getSharedPreferences(eventName, 0)
            val editor: SharedPreferences.Editor? = sp.edit()
            if (editor != null) {
                for (key in header.keys) {
                    editor.putString(key, header[key])
                }
                editor.commit()
            }
        }
        /**
         * Any throwable from close is swallowed, so a null or already-closed resource never breaks
         * a cleanup path.
         */
        @JvmStatic
        fun closeQuietly(c: Closeable?) {
            if (c != null) {
                try {
                    c.close()
                } catch (e: Throwable) {
                }
            }
        }
        /**
         * Reads a long system property. When it is absent or the read is blocked by a
         * SecurityException, the default is returned without a range check. Text that is not a
         * long throws IllegalStateException through error, and so does a parsed value outside
         * minValue..maxValue, through check.
         */
        @JvmStatic
        fun getLongProperty(
            name: String,
            defaultValue: Long,
            minValue: Long,
            maxValue: Long
        ): Long {
            var value: String? = null
            try {
                value = System.getProperty(name)
            } catch (e: SecurityException) {
                // ignore
            }
            if (value == null) return defaultValue
            // Example: a property of "abc" fails to parse here, while "0" with minValue 1 parses
            // and is then rejected by the range check below.
            val result = value.toLongOrNull() ?: error("System property '$name' has unrecognized value '$value'")
            check(result in minValue..maxValue) { "System property '$name' should be in range $minValue..$maxValue, but is '$result'" }
            return result
        }
        /**
         * The range is checked in long form and is bounded by Int limits, so the final toInt
         * cannot wrap.
         */
        @JvmStatic
        fun getIntProperty(
            name: String,
            defaultValue: Int,
            minValue: Int = 1,
            maxValue: Int = Integer.MAX_VALUE
        ): Int {
            return getLongProperty(name, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
        }
        /**
         * Registers logSink on the global bus under the prefixed tag, but only when debugMode is
         * true and the tag is not empty.
         */
        @JvmStatic
        fun subscribeEvent(tag: String, logSink: LogSink) {
            if (isNotDebugMode() || StringUtils.isEmpty(tag)) {
                return
            }
            (EventBus.holder.get() as EventBus).register("applog_" + tag, logSink)
        }
        /**
         * Publishes obj under tag, as [publishEvent] does; the network engine of MultiHandler
         * calls it by this name.
         */
        @JvmStatic
        fun dispatch(tag: String, obj: Any?) = publishEvent(tag, obj)

        /**
         * Does nothing unless debugMode is true and the tag is not empty. An EventCallback is
         * registered as a listener instead of being sent. Any other object is sent only when
         * someone listens on the prefixed key, either posted through the bus handler as message 1
         * or, when there is no handler, dispatched at once on the calling thread.
         */
        @JvmStatic
        fun publishEvent(tag: String, obj: Any?) {
            if (isNotDebugMode() || StringUtils.isEmpty(tag)) {
                return
            }
            if (obj is EventCallback) {
                (EventBus.holder.get() as EventBus).register(
                    "applog_" + tag,
                    ListenerAdapter(obj, 0)
                )
            } else {
                val bus = EventBus.holder.get() as EventBus
                val key = "applog_" + tag
                // Events for keys with no registered listener are dropped here, not queued.
                if (!TextUtils.isEmpty(key) && bus.listeners.containsKey(key)) {
                    val event = BusEvent(key, obj)
                    val handler = bus.handler
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(1, event))
                    } else {
                        bus.dispatch(event)
                    }
                }
            }
        }
        /**
         * Lowers only ASCII A–Z and keeps every other character as it is, so "ÄBC" becomes "Äbc".
         */
        @JvmStatic
        fun toLowerCaseAscii(string: String): String {
            val result = StringBuilder(string.length)
            for (c in string) {
                var lowerCaseC = c
                if (lowerCaseC in 'A'..'Z') {
                    lowerCaseC = Character.toLowerCase(lowerCaseC)
                }
                result.append(lowerCaseC)
            }
            return result.toString()
        }
        /**
         * Uses Character.isWhitespace, so a string of spaces, tabs or newlines is blank while a
         * non-breaking space counts as content.
         */
        @JvmStatic
        fun isBlank(str: String?): Boolean {
            if (str == null || str.isEmpty()) {
                return true
            }
            val length = str.length
            for (i in 0 until length) {
                if (!Character.isWhitespace(str[i])) {
                    return false
                }
            }
            return true
        }
        /**
         * Follows the cause chain to its last link and returns it, which is the throwable itself
         * when it has no cause. A null argument throws IllegalArgumentException.
         */
        @JvmStatic
        fun getRootCause(throwable: Throwable?): Throwable? {
            checkArgument(throwable != null, "Cannot unwrap null throwable")
            var t = throwable
            var cause: Throwable? = throwable
            while (cause != null) {
                t = cause
                cause = cause.cause
            }
            return t
        }
        @JvmStatic
        fun equalsNullSafe(left: String?, right: String?): Boolean {
            if (left == null) {
                return right == null
            } else {
                return left == right
            }
        }
        /**
         * Visits in this order: preVisitDirectory, then each entry, with subdirectories fully
         * walked before the next sibling, then postVisitDirectory. A directory whose listing fails
         * is still pre- and post-visited with no entries. Sibling order is whatever listFiles
         * returns.
         */
        @JvmStatic
        fun walkFileTree(
            dir: File,
            visitor: FileVisitor
        ) {
            visitor.preVisitDirectory(dir)
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        walkFileTree(file, visitor)
                    } else {
                        visitor.visitFile(file)
                    }
                }
            }
            visitor.postVisitDirectory(dir)
        }

        @JvmStatic
        fun isEmptyJsonArray(jsonArray: JSONArray?): Boolean {
            return jsonArray == null || jsonArray.length() == 0
        }
        /**
         * Picks the available width in priority order: the width of a layout attached through a
         * LayoutRefSpan, then a TextView's width minus its horizontal padding through a
         * ViewRefSpan, then the canvas width. Only the first span of each kind is read, and a
         * reference that returns null falls through to the next choice.
         */
        @JvmStatic
        fun getTextWidth(canvas: Canvas, text: CharSequence?): Int {
            if (text is Spanned) {
                val sp = text
                val obj = sp.getSpans(0, sp.length, LayoutRefSpan::class.java)
                val mLayout = if (obj != null && obj.isNotEmpty()) obj[0].layoutRef.get() as Layout? else null
                if (mLayout != null) return mLayout.width
                val objText =
                    sp.getSpans(0, sp.length, ViewRefSpan::class.java)
                var widget: TextView? = null
                if (objText != null && objText.isNotEmpty()) {
                    widget = objText[0].viewRef.get() as TextView?
                }
                if (widget != null) return widget.width - widget.paddingLeft -
                                widget.paddingRight
            }
            return canvas.width
        }
        // Builds an IV of the cipher's block size from the seed string
        @JvmStatic
        fun deriveIv(cipher: Cipher, seed: String?): ByteArray {
            val random = SecureRandom()
            val blockSize = cipher.blockSize
            var source = seed
            if (TextUtils.isEmpty(source)) {
                source = random.nextDouble().toString()
            }
            val size = blockSize * 2
            val buffer = ByteArray(size)
            val iv = ByteArray(blockSize)
            random.nextBytes(iv)
            for (i in 1 until size) {
                val b = (source!!.codePointAt(i % source.length) and 0x7f).toByte()
                buffer[i] = b
                if (i >= blockSize) {
                    buffer[i] = (buffer[0].toInt() and b.toInt()).toByte()
                }
            }
            System.arraycopy(buffer, blockSize, iv, 0, blockSize)
            return iv
        }
        /**
         * Returns the complete gzip encoding of data, header and trailer included. IOExceptions
         * from the copy propagate after all three streams are closed.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun gzipCompress(data: ByteArray): ByteArray {
            var bais: ByteArrayInputStream? = null
            var baos: ByteArrayOutputStream? = null
            var gzip: GZIPOutputStream? = null
            try {
                bais = ByteArrayInputStream(data)
                baos = ByteArrayOutputStream()
                gzip = GZIPOutputStream(baos)
                val buffer = ByteArray(4096)
                var len: Int
                while (bais.read(buffer).also { len = it } != -1) {
                    gzip.write(buffer, 0, len)
                }
                gzip.flush()
                // finish writes the gzip trailer into baos; without it, the bytes read on the next
                // line would be an incomplete stream.
                gzip.finish()
                return baos.toByteArray()
            } finally {
                try {
                    bais?.close()
                } catch (e: java.lang.Exception) {
                }
                try {
                    baos?.close()
                } catch (e: java.lang.Exception) {
                }
                try {
                    gzip?.close()
                } catch (e: java.lang.Exception) {
                }
            }
        }
        /**
         * Also true when the "logcat" array is missing or empty, so {"a": 1} counts as empty while
         * {"logcat": [1]} does not.
         */
        @JvmStatic
        fun isEmptyJson(json: JSONObject?): Boolean {
            return json == null || json.length() == 0 || isEmptyJsonArray(json.optJSONArray("logcat"))
        }
        /**
         * An unset flag (null) counts as not debug, the same as false.
         */
        @JvmStatic
        fun isNotDebugMode(): Boolean {
            val mode = debugMode
            return mode == null || !mode
        }
        // Boxes the primitive of the given sort through its wrapper's valueOf
        @JvmStatic
        fun emitBoxing(v: MethodWriter, type: TypeDescriptor) {
            val sort = type.sort
            // Sort 12 is folded into 10 before matching; only sorts 1 to 8 emit a boxing call, and
            // any other sort leaves the instruction stream unchanged.
            when (if (sort == 12) 10 else sort) {
                1 -> v.invokeMethod("java/lang/Boolean", 184, "valueOf", "(Z)Ljava/lang/Boolean;", false)
                2 -> v.invokeMethod("java/lang/Character", 184, "valueOf", "(C)Ljava/lang/Character;", false)
                3 -> v.invokeMethod("java/lang/Byte", 184, "valueOf", "(B)Ljava/lang/Byte;", false)
                4 -> v.invokeMethod("java/lang/Short", 184, "valueOf", "(S)Ljava/lang/Short;", false)
                5 -> v.invokeMethod("java/lang/Integer", 184, "valueOf", "(I)Ljava/lang/Integer;", false)
                6 -> v.invokeMethod("java/lang/Float", 184, "valueOf", "(F)Ljava/lang/Float;", false)
                7 -> v.invokeMethod("java/lang/Long", 184, "valueOf", "(J)Ljava/lang/Long;", false)
                8 -> v.invokeMethod("java/lang/Double", 184, "valueOf", "(D)Ljava/lang/Double;", false)
                else -> {
                }
            }
        }

        /**
         * Reads a string through a key path the way getJsonInt does. A missing intermediate object
         * gives null, while a missing final key gives the empty string that optString returns.
         */
        @JvmStatic
        fun getJsonString(json: JSONObject?, vararg args: String?): String? {
            val jsonObject = getNestedJsonObject(json, *args)
            if (jsonObject == null) {
                return null
            } else {
                val entry: String = jsonObject.optString(args[args.size - 1])
                CommonUtils.logDebugInfo("normal get configArray: ${args[args.size - 1]} : $entry")
                return entry
            }
        }
        /**
         * A null context, no active network, or any exception while asking the connectivity
         * service gives false.
         */
        @JvmStatic
        fun isNetworkConnected(context: Context?): Boolean {
            if (context != null) {
                try {
                    val manager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkinfo = manager.activeNetworkInfo
                    return networkinfo != null && networkinfo.isConnected
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }
        @JvmStatic
        fun isNotBlank(cs: String?): Boolean {
            return !isBlank(cs)
        }
        /**
         * Returns the fully inflated bytes. Input that is not valid gzip throws IOException, which
         * propagates after the streams are closed.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun gzipDecompress(ziped: ByteArray): ByteArray {
            var baos: ByteArrayOutputStream? = null
            var gis: GZIPInputStream? = null
            var bais: ByteArrayInputStream? = null
            try {
                bais = ByteArrayInputStream(ziped)
                gis = GZIPInputStream(bais)
                val buffer = ByteArray(4096)
                baos = ByteArrayOutputStream()
                var len: Int
                while (gis.read(buffer, 0, buffer.size).also { len = it } != -1) {
                    baos.write(buffer, 0, len)
                }
                baos.flush()
                return baos.toByteArray()
            } finally {
                try {
                    baos?.close()
                } catch (e: java.lang.Exception) {
                }
                try {
                    gis?.close()
                } catch (e: java.lang.Exception) {
                }
                try {
                    bais?.close()
                } catch (e: java.lang.Exception) {
                }
            }
        }
        /**
         * Returns the object that holds the last key: for args "a", "b", "c" it returns json.a.b
         * and leaves "c" to the caller. With a single key, json itself is returned. A null json,
         * or any intermediate key that is missing or not an object, gives null.
         */
        @JvmStatic
        fun getNestedJsonObject(json: JSONObject?, vararg args: String?): JSONObject? {
            if (json == null) {
                RuntimeException()
                com.apm.insight.g_2.g.isDebugMode()
                return null
            }
            var obj: JSONObject = json
            // Stops one key short of the end because the final key names a value, not an object to
            // descend into.
            for (i in 0 until args.size - 1) {
                val temp = obj.optJSONObject(args[i])
                if (temp == null) {
                    CommonUtils.logDebugInfo("err get json: not found node:" + args[i])
                    return null
                }
                obj = temp
            }
            return obj
        }
    }
}
