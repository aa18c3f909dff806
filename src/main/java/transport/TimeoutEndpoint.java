/*
 * An endpoint that adds a connection timeout and a compression flag to the host, port, address and
 * id kept by its base class. The two values come from constructor arguments, from the
 * TransportInstance default, from a stream, or from parsing -t and -z options in an endpoint
 * string. Asking for a different timeout or compression builds a new endpoint, or returns this
 * when the value is unchanged. Stringification, stream output, hashing and the info object each
 * handle the base class's data first and then append these two fields.
 */
package transport;

import Ice.EndpointParseException;
import Ice.cc;
import Ice.cp;

import IceInternal.bp;
import IceInternal.br;
import IceInternal.cj;
import IceInternal.em;
import IceInternal.ey;

import java.net.InetSocketAddress;

final class TimeoutEndpoint extends br implements ey {
    /**
     * Passed on unchanged to every copy, connection and connector this endpoint creates.
     */
    private TransportInstance connection;
    /**
     * Parsed values are -1 for infinite or at least 1; values passed to a constructor are stored
     * as given.
     */
    private int timeout;
    private boolean compress;

    @Override
    public int compareTo(Object obj) {
        // Delegates to b(ac); an argument of another type makes the cast throw ClassCastException.
        return b((IceInternal.ac) obj);
    }

    public TimeoutEndpoint(TransportInstance instance, String host, int port, InetSocketAddress inetSocketAddress,
                           int timeout, String id, boolean compress) {
        super(instance, host, port, inetSocketAddress, id);
        this.connection = instance;
        this.timeout = timeout;
        this.compress = compress;
    }

    /**
     * Timeout starts at the instance's m() value and compression starts off.
     */
    public TimeoutEndpoint(TransportInstance instance) {
        super(instance);
        this.connection = instance;
        this.timeout = instance.m();
        this.compress = false;
    }

    /**
     * The base class reads its part first, then timeout and then compression; this order must
     * match b(f_2), which writes them in the same sequence.
     */
    public TimeoutEndpoint(TransportInstance transportInstance, IceInternal.f_2 stream) {
        super(transportInstance, stream);
        this.connection = transportInstance;
        this.timeout = stream.N();
        this.compress = stream.I();
    }

    @Override
    public cc b() {
        TimeoutConnection timeoutConnection = new TimeoutConnection(this);
        a(timeoutConnection);
        return timeoutConnection;
    }

    @Override
    public cc c(String str) {
        CompressingConnection compressingConnectionImpl = new CompressingConnectionImpl(this);
        a(compressingConnectionImpl);
        compressingConnectionImpl.k = str;
        return compressingConnectionImpl;
    }

    @Override
    public int e() {
        return this.timeout;
    }

    @Override
    public IceInternal.ac a(int i) {
        if (i == this.timeout) {
            return this;
        }
        // Copies every other value so only the timeout differs; e.g. a(5000) on an endpoint whose
        // timeout is already 5000 returns this itself.
        return new TimeoutEndpoint(this.connection, this.c, this.d, this.e, i, this.f, this.compress);
    }

    @Override
    public boolean g() {
        return this.compress;
    }

    @Override
    public IceInternal.ac a(boolean z) {
        // Same rule as the timeout copy: an unchanged flag returns this, otherwise a copy that
        // differs only in compression.
        return z == this.compress ? this : new TimeoutEndpoint(this.connection, this.c, this.d, this.e, this.timeout, this.f, z);
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public em j() {
        return null;
    }

    @Override
    public IceInternal.c_2 b(String str) {
        return new RealNameSenderView(this, this.connection, str, this.c, this.d);
    }

    public TimeoutEndpoint forView(RealNameSenderView realNameSenderView) {
        // The copy takes its port argument from the view's g() and keeps every other value of this
        // endpoint.
        return new TimeoutEndpoint(this.connection, this.c, realNameSenderView.g(), this.e, this.timeout,
                this.f, this.compress);
    }

    @Override
    public String l() {
        // Appends the options in the syntax the parser accepts, e.g. timeout 60000 with
        // compression gives " -t 60000 -z", and -1 gives " -t infinite".
        String l = super.l();
        if (this.timeout == -1) {
            l = l + " -t infinite";
        } else {
            l = l + " -t " + this.timeout;
        }
        if (this.compress) {
            l = l + " -z";
        }
        return l;
    }

    @Override
    public int b(IceInternal.ac other) {
        // An endpoint of another class is ordered by c() alone and never compares equal, because
        // equal c() values still return 1.
        if (!(other instanceof TimeoutEndpoint)) {
            if (c() < other.c()) {
                return -1;
            }
            return 1;
        } else if (this == other) {
            return 0;
        } else {
            TimeoutEndpoint timeoutEndpoint = (TimeoutEndpoint) other;
            // Orders by timeout, then uncompressed before compressed, then by the base comparison;
            // e.g. at equal timeouts compress=false returns -1 against compress=true.
            return this.timeout < timeoutEndpoint.timeout ? -1 : timeoutEndpoint.timeout < this.timeout ? 1 : (this.compress || !timeoutEndpoint.compress) ? (timeoutEndpoint.compress || !this.compress) ? super.b(other) : 1 : -1;
        }
    }

    @Override
    public void b(IceInternal.f_2 stream) {
        super.b(stream);
        stream.e(this.timeout);
        stream.c(this.compress);
    }

    @Override
    public int b(int i) {
        // Folds timeout and then compression into the base class's hash, so these two fields
        // affect the result.
        return bp.a(bp.a(super.b(i), this.timeout), this.compress);
    }

    @Override
    public void a(cp info) {
        super.a(info);
        info.a = this.timeout;
        info.b = this.compress;
    }

    @Override
    protected boolean a(String option, String argument, String endpoint) {
        // The base class gets the first chance at each option; only options it rejects are matched
        // here by the letter after the dash, e.g. "-t" gives 't'.
        if (super.a(option, argument, endpoint)) {
            return true;
        }
        switch (option.charAt(1)) {
            case 't':
                // "infinite" stores -1; a number below 1, such as 0, is rejected, and non-numeric
                // text such as "abc" is rejected through the NumberFormatException path.
                if (argument == null) {
                    throw new EndpointParseException("no argument provided for -t option in endpoint " + endpoint);
                } else if (argument.equals("infinite")) {
                    this.timeout = -1;
                    return true;
                } else {
                    try {
                        this.timeout = Integer.parseInt(argument);
                        if (this.timeout >= 1) {
                            return true;
                        }
                        throw new EndpointParseException("invalid timeout value `" + argument + "' in endpoint " + endpoint);
                    } catch (NumberFormatException e) {
                        throw new EndpointParseException("invalid timeout value `" + argument + "' in endpoint " + endpoint);
                    }
                }
            case 'z':
                // -z is a bare flag: with no argument it turns compression on, and any argument
                // throws.
                if (argument == null) {
                    this.compress = true;
                    return true;
                }
                throw new EndpointParseException("unexpected argument `" + argument + "' provided for -z option in " + endpoint);
            default:
                // Returning false reports that this endpoint does not handle the option.
                return false;
        }
    }

    @Override
    protected IceInternal.u a(InetSocketAddress inetSocketAddress, cj selector) {
        // Each MenuItem2 created for a resolved address gets this endpoint's current timeout.
        return new MenuItem2(this.connection, this.c, inetSocketAddress, selector, this.e, this.timeout, this.f);
    }

    @Override
    protected br a(String str, int i, String id) {
        // Copies for another host, port and id keep this endpoint's timeout, compression and e
        // value.
        return new TimeoutEndpoint(this.connection, str, i, this.e, this.timeout, id, this.compress);
    }
}
