/*
 * Drives the provider's streaming output straight into an in-memory buffer, checking the JSON
 * written for a single form field and the error raised when the form is missing.
 */
package zaldevik.servicenuevasafiliaciones_0_2;

import java.io.ByteArrayOutputStream;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MultivaluedHashMap;
import org.junit.Assert;
import org.junit.Test;

public class ServiceNuevasAfiliacionesTest
{
  ServiceNuevasAfiliaciones.RestServiceProviderImpl4TalendJob provider =
    new ServiceNuevasAfiliaciones.RestServiceProviderImpl4TalendJob(new ServiceNuevasAfiliaciones());
  ByteArrayOutputStream out = new ByteArrayOutputStream();

  @Test
  public void formAnswersNewAffiliation() throws Exception
  {
    MultivaluedHashMap<String, String> form = new MultivaluedHashMap<>();
    form.add("nombre", "Ana");
    provider.nuevaAfiliacion(form).write(out);
    Assert.assertTrue(out.toString().matches("\\{\"id\":\"[-0-9a-f]{36}\",\"nombre\":\"Ana\"}"));
  }

  @Test(expected = WebApplicationException.class)
  public void noFormAnswers500() throws Exception
  {
    // A null form fails when the loop process reads its keys, and that failure reaches the caller
    // wrapped as an HTTP 500 exception.
    provider.nuevaAfiliacion(null).write(out);
  }
}
