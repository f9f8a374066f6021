/*
 * Holds stateless static helpers, each folding a short fixed sequence of calls into one method:
 * string and builder concatenation, a one-entry map, character reads at a computed index, a Glide
 * cross-fade load, a tinted drawable, a dialog shown under a class-name tag and a reflected
 * property reference. The object keeps no fields, so the helpers do not depend on one another and
 * may be called in any order.
 */
package androidx.media3.extractor.mp4

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.bumptech.glide.RequestBuilder
import com.weltatra.ztdh.app.read.AppLogger
import com.umeng.commonsdk.debug.UMLogUtils

import image.GlideUrlHelper

import java.util.HashMap
import java.util.HashSet

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

import org.xml.sax.Attributes

object OutlinedHelpers {

    /**
     * Returns normally only for a null argument; any non-null map makes it throw
     * ClassCastException.
     */
    @JvmStatic
    fun C(obj: Map<*, *>?) {
        if (obj != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun y(tag: String, suffix: String, log: AppLogger, t: Throwable?, priority: Int) {
        // The tag and suffix are joined into one message, while t and priority pass through to the
        // logger unchanged.
        AppLogger.log(log, StringBuilder(tag).append(suffix).toString(), t, priority)
    }


    @JvmStatic
    fun p(
        mw: MethodWriter,
        opcode: Int,
        name: String,
        desc: String,
        owner: String
    ): StringBuilder {
        // The returned builder is new and empty, not tied to the instruction just visited.
        mw.visitMethodInsn(opcode, name, desc, owner)
        return StringBuilder()
    }

    

    @JvmStatic
    fun x(cls: Class<*>, dialog: DialogFragment, fm: FragmentManager) {
        // The fragment tag is the Kotlin simple name of cls, which is null for anonymous classes.
        dialog.show(fm, cls.kotlin.simpleName)
    }



    @JvmStatic
    fun crossFadeInto(duration: Int, manager: RequestBuilder<Drawable>, imageView: ImageView) {
        manager.transition(GlideUrlHelper.crossFade(duration)).into(imageView)
    }

    @JvmStatic
    fun f(value: Int, map: HashMap<Char?, Int>, key: Char?, c: Char): Char? {
        // Writes value under key, replacing any earlier value, and returns c unchanged.
        map.put(key, value)
        return c
    }

    @JvmStatic
    fun a(base: Int, offset: Int, param: Int, scanner: JSONLexerBase): Char {
        // The index is the sum of all three ints, so base 10, offset 2 and param 1 read the
        // character at 13.
        return scanner.charAt(base + offset + param)
    }

    @JvmStatic
    fun b(base: Int, offset: Int, param: Int, scanner: JSONScanner): Char {
        return scanner.charAt(base + offset + param)
    }

    



    @JvmStatic
    fun c(str: String, offset: Int): Char {
        val len = str.length
        // Counts back from the end: offset 1 gives the last character, and an offset of 0 or above
        // the length throws StringIndexOutOfBoundsException.
        return str[len - offset]
    }






    @JvmStatic
    fun singleEntryMap(key: String, value: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map.put(key, value)
        return map
    }

    @JvmStatic
    fun m(h1: String, h2: String, v: Int): String {
        // For example, m("ab", "cd", 3) gives "abcd3".
        return "$h1$h2$v"
    }

    @JvmStatic
    fun concat(s1: String?, s2: String?, s3: String?, s4: String?): String {
        // A null argument shows up as the text "null" in the result.
        return s1 + s2 + s3 + s4
    }

    @JvmStatic
    fun z(a: String, b: String, c: String, d: String) {
        StringBuilder(a)
    }

    @JvmStatic
    fun substringDroppingEnd(s: String, endOffset: Int, startIndex: Int): String {
        // For s = "abcdef", endOffset 2 and startIndex 1 this returns "bcd"; a startIndex past
        // s.length - endOffset throws.
        return s.substring(startIndex, s.length - endOffset)
    }

    @JvmStatic
    fun v(ctx0: Context?, ownerName: String, ctx1: Context, colorRes: Int, drawable: Drawable) {
        // A null ctx0 throws here, with ownerName as the parameter name in the message, so no tint
        // is applied; the color itself comes from ctx1.
        Intrinsics.checkNotNullParameter(ctx0, ownerName)
        DrawableCompat.setTint(drawable, ContextCompat.getColor(ctx1, colorRes))
    }


    

    
    

    @JvmStatic
    fun l(tag: String, obj: Any?): String {
        // A null obj is appended as "null".
        return StringBuilder(tag).append(obj).toString()
    }

    @JvmStatic
    fun e(flag: Boolean, base: Int, multiplier: Int): Int {
        // Boolean.hashCode is 1231 for true and 1237 for false, so e(true, 1, 31) gives (1 + 1231)
        // * 31 = 38192.
        return (base + java.lang.Boolean.hashCode(flag)) * multiplier
    }

    @JvmStatic
    fun B(sb: StringBuilder, arg1: String, arg2: String, arg3: String, arg4: String) {
        // The arguments are appended in order to the caller's builder, which keeps them after the
        // call.
        sb.append(arg1)
        sb.append(arg2)
        sb.append(arg3)
        sb.append(arg4)
    }

    @JvmStatic
    fun appendAndSetText(sb: StringBuilder, value: Int, suffix: String, view: TextView) {
        // The caller's builder keeps the appended value and suffix after the text is set.
        sb.append(value)
        sb.append(suffix)
        view.text = sb.toString()
    }

    @JvmStatic
    fun t(cls: Class<*>, name: String, signature: String, arity: Int): KProperty1<*, *> {
        // Wraps the reference in Reflection.property1 so the caller gets a KProperty1 for the
        // named property on cls.
        return Reflection.property1(PropertyReference1Impl(cls, name, signature, arity))
    }

    @JvmStatic
    fun i(ex: Exception, sb: StringBuilder): String {
        // The result holds everything already in sb, followed by the message, or "null" when the
        // exception has none.
        sb.append(ex.message)
        return sb.toString()
    }

    @JvmStatic
    fun o(url: String, sb: StringBuilder): String {
        // The returned text begins with whatever sb already held.
        sb.append(UMLogUtils.makeUrl(url))
        return sb.toString()
    }

}
