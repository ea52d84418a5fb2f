// Stand-in for the MagicWindow mLink SDK (cn.magicwindow, not served): marks the activity that takes an mLink
// whose key no activity claims. Kept at run time, where the stand-in MLink reads it.
package cn.magicwindow.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkDefaultRouter {
}
