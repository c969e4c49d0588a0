/* Stand-in for Luban's CompressionPredicate (Luban is not served): decides whether the image at a path is compressed. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
