// Stand-in for the Firebase interop interface that DataProviderHolder keeps (its library is not served); no members are called.
package x8;

public interface a {
}
