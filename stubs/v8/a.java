// Stand-in for the Firebase interop interface that AuthProviderHolder keeps (its library is not served); no members are called.
package v8;

public interface a {
}
