package br.com.mellero.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the getter that returns a bean's primary key (an Integer). DatabaseUtil.getChavePrimaria
 * looks for it among the methods declared on the bean's own class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ChavePrimaria {
}
