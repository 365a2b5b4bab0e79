// Stand-in for Forge's SidedProxy annotation.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Forge's annotation also has a modId attribute, which this stub lacks.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SidedProxy {
    String clientSide() default "";

    String serverSide() default "";
}
