/*
 * Run-time annotation read by XmlUtil. Its propOrder entries must spell the Java field names, not
 * the tags: Emit lists cnpj, while the tag written is CNPJ.
 */
package br.com.mellero.nfe.anotacao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a schema class (or enum) that XmlUtil serialises. propOrder lists the Java field names in
 * the order their elements are written; name is the element written for list items.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XmlType {

	String name() default "";

	String[] propOrder() default {};
}
