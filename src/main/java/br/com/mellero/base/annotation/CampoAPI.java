/*
 * Metadata kept at run time so APIUtil can read it from fields through reflection; the annotation
 * only records choices, and it converts nothing itself.
 */
package br.com.mellero.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a bean field to its key in the business API's JSON, read by APIUtil through reflection.
 * recebe marks a field filled from received JSON, envia a field written into sent JSON. nomeLista,
 * when not empty, names a JSON array holding the items of a List field and replaces nome on both
 * sides. formato = String.class sends the value as text.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CampoAPI {

    String nome() default "";

    boolean recebe() default false;

    boolean envia() default false;

    Class<?> formato() default Object.class;

    /**
     * Empty by default, so a field is read as a list only when this is given.
     */
    String nomeLista() default "";
}
