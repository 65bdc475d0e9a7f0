/*
 * Runs a list of children and then one extra child that a Builder creates from them, so a field's
 * shape can depend on values read earlier. exec processes the inherited children first, then calls
 * build(), then runs the built child on the same buffer. capacity and getFields include that
 * child. The built child is cached in builded, which starts as the shared NOT_BUILDED placeholder.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.format.body.BodyData;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * a field that builds one more child from its other children
 *
 */
public class BuilderField extends Format {

    /**
     * Placeholder that reads and writes nothing and reports capacity 0. Its clone returns the same
     * instance, so the identity test in build still works on a clone made before building.
     */
    static final FormatField NOT_BUILDED = new FormatField() {

        @Override
        public int exec(ByteBuffer buffer, FormatDirection dir) {
            return 0;
        }

        @Override
        public BodyData getData() {
            return new BodyData();
        }

        @Override
        public Integer capacity() {
            return 0;
        }

        @Override
        public void clear() {
        }

        @Override
        public String id() {
            return null;
        }

        @Override
        public FormatField clone() {
            return this;
        }
    };

    /**
     * the result of the build
     */
    FormatField builded = NOT_BUILDED;

    private Builder builder;

    public interface Builder {

        /**
         * build the builder field by exploring its children
         * @param context the currently build field
         * @return the field built from the context
         */
        FormatField build(BuilderField context);
    }

    /**
     * constructor
     * @param builder the builder used to build this field
     * @param formatFields the children to explore
     */
    public BuilderField(Builder builder, FormatField... formatFields) {
        super(formatFields);
        this.builder = builder;
    }

    @Override
    public Integer capacity() {
        return super.capacity() + builded.capacity();
    }

    /**
     * build the field
     * @return the field
     */
    public FormatField build() {
        // The builder is called only while builded is the placeholder, so after a successful build
        // later exec calls reuse the same child. A null result resets builded to the placeholder,
        // and the builder is asked again next time.
        if (builded == NOT_BUILDED) {
            builded = builder.build(this);
            if (builded == null) {
                builded = NOT_BUILDED;
            }
        }
        return builded;
    }

    @Override
    public int exec(ByteBuffer buffer, FormatDirection dir) {
        // Children run first so that, when unpacking, the builder sees their freshly read values.
        int ret = super.exec(buffer, dir);
        build();
        return ret + builded.exec(buffer, dir);
    }

    @Override
    public List<FormatField> getFields() {
        List<FormatField> r = super.getFields();
        // super.getFields returns a new list, so adding the built child here leaves the children
        // array unchanged.
        r.add(builded);
        return r;
    }

    @Override
    public BuilderField clone() {
        BuilderField clone = (BuilderField) super.clone();
        clone.builded = builded.clone();
        // The builder object is shared by the original and the clone, not copied.
        clone.builder = builder;
        return clone;
    }
}
