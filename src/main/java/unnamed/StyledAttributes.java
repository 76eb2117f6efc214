/*
 * Wraps a TypedArray obtained from a Context in one of three ways: from an AttributeSet, from an
 * AttributeSet with a default style attribute and style resource, or from a style resource id. It
 * then answers attribute reads by index. Most getters pass the call straight to the TypedArray.
 * The drawable, color-list and font getters first resolve a resource id and load it through
 * AppCompat or ResourcesCompat. One TypedValue is created on the first font lookup and shared by
 * every later one on the same instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ResourcesCompat;

/**
 * Wraps a TypedArray with its Context and routes resource-backed drawables and color lists through
 * AppCompatResources or ResourceManagerInternal. Call recycle once when done; no getter may be used after that.
 */
public class StyledAttributes {

    private final Context context;
    private final TypedArray attributes;
    private TypedValue typedValue;
    /**
     * Each factory obtains a new TypedArray tied to this wrapper, so each instance needs its own
     * recycle call.
     */
    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs){
        return new StyledAttributes(context,context.obtainStyledAttributes(set,attrs));
    }
    public static StyledAttributes obtainWithStyle(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes){
        return new StyledAttributes(context,context.obtainStyledAttributes(set,attrs,defStyleAttr,defStyleRes));
    }
    public static StyledAttributes obtainFromResource(Context context,int resId,int[] attrs){
        return new StyledAttributes(context,context.obtainStyledAttributes(resId,attrs));
    }

    private StyledAttributes(Context context, TypedArray attributes){
        this.context = context;
        this.attributes = attributes;
    }

    /**
     * A resource reference is loaded through AppCompatResources. Anything else, such as an inline
     * color or no value, falls back to TypedArray.getDrawable.
     */
    public Drawable getDrawable(int index){
        if(attributes.hasValue(index)){
            int resId = attributes.getResourceId(index,0);
            if(resId!=0){
                return AppCompatResources.getDrawable(context,resId);
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * Unlike getDrawable there is no TypedArray fallback. An absent attribute, or an inline value
     * such as a literal color, gives null, and only resource ids are loaded, through
     * ResourceManagerInternal.
     */
    public Drawable getCachedDrawable(int index){
        Drawable drawable = null ;
        if(attributes.hasValue(index)){
            int resId = attributes.getResourceId(index,0);
            if(resId!=0){
                drawable = ResourceManagerInternal.get().getDrawable(context,resId);
            }
        }
        return drawable ;
    }

    /**
     * Returns null without calling ResourcesCompat when the attribute is absent or not a resource
     * reference.
     */
    public Typeface getFont(int index,int weight,ResourcesCompat.FontCallback style){
        int resId = attributes.getResourceId(index,0);
        if(resId==0){
            return null;
        }
        // This scratch value for ResourcesCompat.getFont is shared by every later getFont call on
        // this instance, so font lookups on one instance should not overlap across threads.
        if(typedValue==null){
            typedValue = new TypedValue();
        }
        return ResourcesCompat.getFont(context,resId,typedValue,weight,style);
    }

    public CharSequence getText(int index){
        return attributes.getText(index);
    }

    public String getString(int index){
        return attributes.getString(index);
    }

    /**
     * These primitive getters hand defValue to the TypedArray, which returns it when the attribute
     * has no value at that index.
     */
    public boolean getBoolean(int index,boolean defValue){
        return attributes.getBoolean(index,defValue);
    }

     public int getInt(int index,int defValue){
        return attributes.getInt(index,defValue);
    }

     public float getFloat(int index,float defValue){
        return attributes.getFloat(index,defValue);
    }

     public int getColor(int index,int defValue){
        return attributes.getColor(index,defValue);
    }

     public ColorStateList getColorStateList(int index){
         ColorStateList colors = null;
         if (attributes.hasValue(index)){
             int resId = attributes.getResourceId(index,0);
             if(resId!=0){
                 colors = AppCompatResources.getColorStateList(context,resId);
                 // A null from AppCompatResources falls through to the TypedArray's own lookup.
                 if (colors!=null){
                     return colors;
                 }
             }
         }
        return attributes.getColorStateList(index);
    }

    public int getInteger(int index,int defValue){
        return attributes.getInteger(index,defValue);
    }

    public float getDimension(int index,float defValue){
        return attributes.getDimension(index,defValue);
    }

    public int getDimensionPixelOffset(int index,int defValue){
        return attributes.getDimensionPixelOffset(index,defValue);
    }

    public int getDimensionPixelSize(int index,int defValue){
        return attributes.getDimensionPixelSize(index,defValue);
    }

    /**
     * Besides pixel sizes, this can return the negative layout constants for match_parent (-1) and
     * wrap_content (-2).
     */
    public int getLayoutDimension(int index,int defValue){
        return attributes.getLayoutDimension(index,defValue);
    }

    public int getResourceId(int index,int defValue){
        return attributes.getResourceId(index,defValue);
    }

    public CharSequence[] getTextArray(int index){
        return attributes.getTextArray(index);
    }

    public boolean hasValue(int index){
        return attributes.hasValue(index);
    }

    /**
     * Hands the TypedArray back to the framework. Calling this a second time on the same instance
     * makes TypedArray throw a RuntimeException.
     */
    public void recycle(){
        attributes.recycle();
    }

}
