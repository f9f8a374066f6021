// Stand-in for Alibaba networksdk's DefaultFinishEvent, the end of a request (the tree reaches its
// fields under shrunk names only, mended elsewhere).
package anetwork.channel.aidl;

public class DefaultFinishEvent {
}
