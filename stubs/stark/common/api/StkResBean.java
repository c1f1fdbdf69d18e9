package stark.common.api;

/** One resource of a tag list, as the resource server describes it. */
public class StkResBean {
    private String read_url;

    public String getRead_url() {
        return read_url;
    }
}
