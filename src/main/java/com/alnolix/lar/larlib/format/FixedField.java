/*
 * Moves one BodyData value between a ByteBuffer and memory through up to three FormatFunction
 * steps: an optional prefix, a body and an optional suffix. Each function is tagged with its side
 * through side() when the field is built, and exec orders them by direction. Format.apply skips
 * any function that is null. The static factories always use BODY_COPY as the body and choose the
 * padding side by argument order: a char before the data pads as prefix, a char after it pads as
 * suffix.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.format.body.BodyData;
import com.alnolix.lar.larlib.format.function.FunctionPad;
import com.alnolix.lar.larlib.format.function.SideFunction;

import java.nio.ByteBuffer;

/**
 * a FormatFiel composed of FormatFunction combined into a same field
 *
 * @param <E> the type of the body data
 */
public class FixedField<E extends BodyData> implements FormatField<E> {

    private FormatFunction prefix;

    FormatFunction body;

    private FormatFunction suffix;

    E data;

    private String id;

    /**
     * constructor without prefix and suffix and ID
     * @param data the field data
     * @param <D> the class of the data
     * @return the instance of the field
     */
    public static <D extends BodyData> FixedField<D> field(D data) {
        return new FixedField<D>(null, Format.BODY_COPY, null, data);
    }

    /**
     * constructor without prefix and suffix
     * @param data the field data
     * @param id the field ID
     * @param <D> the class of the data
     * @return the instance of the field
     */
    public static <D extends BodyData> FixedField<D> field(D data, String id) {
        return new FixedField<D>(id, null, Format.BODY_COPY, null, data);
    }

    /**
     * constructor with padding suffix
     * @param data the field data
     * @param padding the padding suffix
     * @param <D> the class of the data
     * @return the instance of the field
     */
    public static <D extends BodyData> FixedField<D> field(D data, char padding) {
        return new FixedField<D>(null, null, Format.BODY_COPY, FunctionPad.pad(padding), data);
    }

    /**
     * constructor without suffix
     * @param data the field data
     * @param padding the padding prefix
     * @param <D> the class of the data
     * @return the instance of the field
     */
    public static <D extends BodyData> FixedField<D> field(char padding, D data) {
        return new FixedField<D>(null, FunctionPad.pad(padding), Format.BODY_COPY, null, data);
    }

    /**
     * constructor with padding suffix and custom ID
     * @param data the field data
     * @param padding the padding suffix
     * @param id the field ID
     * @param <D> the class of the data
     * @return the instance of the field
     */
    public static <D extends BodyData> FixedField<D> field(D data, char padding, String id) {
        return new FixedField<D>(id, null, Format.BODY_COPY, FunctionPad.pad(padding), data);
    }

    /**
     * constructor without suffix
     * @param data the field data
     * @param padding the padding prefix
     * @param id the field ID
     * @param <D> the class of the data
     * @return the instance of the field
     */
    public static <D extends BodyData> FixedField<D> field(char padding, D data, String id) {
        return new FixedField<D>(id, FunctionPad.pad(padding), Format.BODY_COPY, null, data);
    }

    /**
     * constructor with no ID
     * @param prefix the prefix
     * @param body the middle
     * @param suffix the suffix
     * @param data the data read or write
     */
    public FixedField(FormatFunction prefix, FormatFunction body, FormatFunction suffix, E data) {
        this(null, prefix, body, suffix, data);
    }

    /**
     * constructor
     * @param id the field ID
     * @param prefix the prefix
     * @param body the middle
     * @param suffix the suffix
     * @param data the data read or write
     */
    public FixedField(String id, FormatFunction prefix, FormatFunction body, FormatFunction suffix, E data) {
        // side() is called on each non-null function to mark it as prefix, body or suffix, and the
        // function it returns is what gets stored.
        this.prefix = (prefix == null ? null : prefix.side(SideFunction.PREFIX));
        this.body = (body == null ? null : body.side(SideFunction.BODY));
        this.suffix = (suffix != null ? suffix.side(SideFunction.SUFFIX) : null);
        this.data = data;
        this.id = id;
    }

    @Override
    public int exec(ByteBuffer buffer, FormatDirection dir) {
        // When packing, prefix and suffix run before the body, and their byte counts are not
        // included in the returned result.
        if (dir == FormatDirection.FORMAT_PACK) {
            Format.apply(prefix, buffer, dir, data);
            Format.apply(suffix, buffer, dir, data);
        }
        int ret = Format.apply(body, buffer, dir, data);

        // When unpacking, the body runs first, and the prefix and suffix counts are added to the
        // returned total.
        if (dir == FormatDirection.FORMAT_UNPACK) {
            ret += Format.apply(prefix, buffer, dir, data);
            ret += Format.apply(suffix, buffer, dir, data);
        }

        return ret;
    }

    @Override
    public E getData() {
        return data;
    }

    @Override
    public Integer capacity() {
        // Capacity is whatever the data reports from output(), not a width stored in this field.
        return data.output();
    }

    @Override
    public void clear() {
        // Clearing only rewinds the data position to 0.
        getData().position(0);
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return data.toString();
    }

    @Override
    public FixedField clone() {
        try {
            // Functions and data are copied so the clone can be packed or unpacked without
            // touching this field; BODY_COPY returns itself from clone. If cloning is refused, the
            // stack trace is printed and null is returned.
            FixedField clone = (FixedField) super.clone();
            clone.prefix = (prefix == null ? null : prefix.clone());
            clone.body = (body == null ? null : body.clone());
            clone.suffix = (suffix == null ? null : suffix.clone());
            clone.data = (E) data.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
