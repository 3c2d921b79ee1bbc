/* Stand-in for ButterKnife's Unbinder (version 8 API); see ButterKnife. */
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
