// Stands for an unidentified library node type (parent, key, value; printed as "key=value").
package netutil;

public class KeyValueNode extends com.bumptech.glide.e_2 {
    public com.bumptech.glide.e_2 parent;
    public Object key;
    public Object value;
}
