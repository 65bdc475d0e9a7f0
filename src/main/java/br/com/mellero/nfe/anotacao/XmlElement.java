/*
 * Run-time annotation that ties a schema field to its XML tag when the tag is spelled differently
 * from the field, e.g. the field cnpj written as the tag CNPJ.
 */
package br.com.mellero.nfe.anotacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the XML element of a schema field. XmlUtil reads it at run time; "##default" means no name
 * was given, and the tag then comes from the getter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XmlElement {

	String name() default "##default";
}
